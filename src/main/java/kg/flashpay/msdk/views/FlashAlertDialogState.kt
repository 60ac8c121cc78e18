/*
 * Immutable value holding whether the alert dialog shows and its text, with Initial as the hidden
 * default.
 */
package kg.flashpay.msdk.views

data class FlashAlertDialogState(
    val visible: Boolean,
    val message: String
) {
    companion object {
        val Initial = FlashAlertDialogState(
            visible = false,
            message = ""
        )
    }
}
