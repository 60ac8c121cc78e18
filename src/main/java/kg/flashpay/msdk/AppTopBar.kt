/*
 * Draws the payment top bar. Pressing close does not leave at once: it writes a confirmation
 * dialog state into the shared dialogState, so any composable that reads that state can show the
 * prompt.
 */
package kg.flashpay.msdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kg.flashpay.msdk.views.FlashAlertDialogState
import kg.flashpay.msdk.views.FlashTopBar
import kg.flashpay.msdk.views.flashAlertDialogStateWithMessage

@Composable
internal fun AppTopBar(dialogState: MutableState<FlashAlertDialogState>, closePaymentConfirmMessage: String) {
    FlashTopBar(
        onClickClose = {
            // Ask the user to confirm closing the payment
            dialogState.value = flashAlertDialogStateWithMessage(closePaymentConfirmMessage)
        }
    )
}
