/*
 * Holds named Compose colors shared by the SDK's views.
 */
package kg.flashpay.msdk.views

import androidx.compose.ui.graphics.Color

object FlashColors {
    val Gray1 = Color(0xFF4F4F4F)
}
