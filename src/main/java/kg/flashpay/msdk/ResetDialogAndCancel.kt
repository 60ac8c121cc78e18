/*
 * Function object for a confirmed close: it first hides the dialog by resetting the state to
 * Initial, then asks the view model to set the cancel result.
 */
package kg.flashpay.msdk

import androidx.compose.runtime.MutableState
import kg.flashpay.msdk.viewmodels.init.InitViewModel
import kg.flashpay.msdk.views.FlashAlertDialogState

internal class ResetDialogAndCancel(
    private val viewModel: InitViewModel,
    private val dialogState: MutableState<FlashAlertDialogState>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = FlashAlertDialogState.Initial
        viewModel.setCancelResult()
    }

}
