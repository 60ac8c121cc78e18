/*
 * Draws a white top app bar whose only content is a close icon button at the end of the bar.
 * Tapping the button calls onClickClose, and the bar keeps no state of its own.
 */
package kg.flashpay.msdk.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kg.flashpay.msdk.R

@Composable
fun FlashTopBar(
    onClickClose: () -> Unit,
) {
    TopAppBar(
        backgroundColor = Color.White,
    ) {
        // Weight 1 takes all free width in the bar's row, which pushes the button to the far end.
        Spacer(Modifier.weight(1f))
        IconButton(
            onClick = onClickClose,
            modifier = Modifier.padding(16.dp)
        ) {
            // The icon is tinted FlashColors.Gray1 whatever colours the drawable itself holds.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = FlashColors.Gray1,
            )
        }
    }
}
