package kg.flashpay.msdk.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Loads the url into an android.webkit.WebView; a new url is loaded on recomposition.
 */
@Composable
fun WebView(url: String) {
    // Settings are applied once, in factory. Loading stays in update so a new url reaches the same
    // view.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        // The payment page is a script-driven form.
        factory = { context -> android.webkit.WebView(context).apply { settings.javaScriptEnabled = true } },
        update = { webView -> webView.loadUrl(url) }
    )
}
