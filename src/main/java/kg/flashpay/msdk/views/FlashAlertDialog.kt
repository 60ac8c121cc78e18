/*
 * Shows a modal message dialog with a single OK button, driven by a FlashAlertDialogState value
 * held in Compose state. Callers keep a MutableState from rememberFlashAlertDialogState and set it
 * to a visible state built by flashAlertDialogStateWithMessage. They then pass its value to
 * FlashAlertDialog, which composes nothing while the state is hidden. The dialog never changes the
 * state itself, so the callbacks must set it back to a hidden value for the dialog to close.
 */
package kg.flashpay.msdk.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Starts hidden with an empty message, and the same MutableState is kept across recompositions.
 */
@Composable
fun rememberFlashAlertDialogState(): MutableState<FlashAlertDialogState> =
    remember { mutableStateOf(FlashAlertDialogState.Initial) }

/**
 * Builds a state that shows the dialog at once, with the given text as its message.
 */
fun flashAlertDialogStateWithMessage(message: String) = FlashAlertDialogState(
    visible = true,
    message = message
)

@Composable
fun FlashAlertDialog(
    state: FlashAlertDialogState,
    onClickConfirm: () -> Unit,
    onDismissRequest: () -> Unit = onClickConfirm
) {
    // When visible is false, no Dialog is composed and the message is not shown.
    if (state.visible) {
        Dialog(
            onDismissRequest = onDismissRequest
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = state.message,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(16.dp))
                // The button spans the column width, and its click only calls onClickConfirm.
                FlashButton(Modifier.fillMaxWidth(), onClick = onClickConfirm) {
                    Text("OK")
                }
            }
        }
    }
}
