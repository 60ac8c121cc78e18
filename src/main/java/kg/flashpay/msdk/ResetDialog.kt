/*
 * Function object that hides any dialog by setting the shared dialog state back to Initial when it
 * is invoked.
 */
package kg.flashpay.msdk

import androidx.compose.runtime.MutableState
import kg.flashpay.msdk.views.FlashAlertDialogState

internal class ResetDialog(
    private val dialogState: MutableState<FlashAlertDialogState>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = FlashAlertDialogState.Initial
    }
}
