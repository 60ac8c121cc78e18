/*
 * Wraps the Material Button and passes the click handler, modifier and row content straight
 * through, so Button's default colors, shape and padding apply.
 */
package kg.flashpay.msdk.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FlashButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Button(onClick = onClick, modifier = modifier, content = content)
}
