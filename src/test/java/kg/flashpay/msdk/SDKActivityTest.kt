/*
 * Drives SDKActivity end to end under Robolectric. launch builds the Intent through FlashPayMSDK
 * and starts the activity. ShadowPlatformModule swaps the container's HTTP engine for this test's
 * GatewayStub, so each test decides the gateway's answers by holding orders before or during the
 * run. advanceUntil and result move the main looper's clock until asynchronous work lands. The
 * four tests cover the payment page URL, the close confirmation, success after polling and a final
 * decline.
 */
package kg.flashpay.msdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowDialog
import gateway.GatewayStub
import io.ktor.http.Url
import kg.flashpay.msdk.publicApi.SDKPayment
import kg.flashpay.msdk.publicApi.SDKPaymentOptions
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

// Once the back button has shown, Robolectric keeps the next test's dialog from getting idle when
// it is dismissed: names run in order, and the test that shows it comes last.
/** Runs the SDK as an app does: the Intent from FlashPayMSDK, SDKActivity in Robolectric, the gateway stand-in answering. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlatformModule::class], instrumentedPackages = ["kg.flashpay.msdk.di"])
class SDKActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The value contains '+', '/' and '=', which a query string would otherwise escape or misread.
     */
    private val signature1 = "q+Rz/9w=="
    /**
     * JUnit builds a new instance per test, so each test gets an empty GatewayStub, stored in the
     * shadow's shared field before launch builds the SDK's container.
     */
    private val gateway = GatewayStub().also { ShadowPlatformModule.gateway = it }
    /**
     * launch assigns this. Every test calls launch, so destroy always has a controller to close.
     */
    private lateinit var controller: ActivityController<SDKActivity>

    /**
     * Ends the activity's lifecycle after each test so no activity from one test is alive in the
     * next.
     */
    @After
    fun destroy() = controller.close()

    private fun launch(): SDKActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An app's process runs androidx.startup's provider first; Robolectric does when its authority is resolved.
        app.contentResolver.acquireContentProviderClient(Uri.parse("content://kg.flashpay.msdk.androidx-startup"))?.close()
        // A bare Activity serves only as the host that buildPaymentIntent takes.
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        val options = SDKPaymentOptions("project-1", "order-1", SDKPayment(1500, "KGS"))
        val intent = FlashPayMSDK().buildPaymentIntent(host, options, signature1, "signature2")
        // setup() runs create, start, postCreate, resume and visible, so the first composition has
        // happened by the time it returns.
        controller = Robolectric.buildActivity(SDKActivity::class.java, intent).setup()
        return controller.get()
    }

    /** Moves the main looper's clock on in small steps until the condition holds. */
    private fun advanceUntil(condition: () -> Boolean) {
        // Real time bounds the loop, not the looper's clock. After 20 seconds of waiting, check
        // throws IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Each pass moves the paused looper 100 ms and runs what falls due, then sleeps
            // briefly so work on other threads can post back before the condition is read again.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Waits for the activity to finish, and shows what it gives back to the app. */
    private fun result(activity: SDKActivity): Pair<Int, Intent?> {
        // isFinishing turns true once finishWith calls finish, which comes after setResult, so the
        // result is already in place when the wait ends.
        advanceUntil { activity.isFinishing }
        // The shadow exposes the code and Intent given to setResult, and the print shows them in
        // the test log.
        return (shadowOf(activity).resultCode to shadowOf(activity).resultIntent)
            .also { println("SDKActivity result: ${it.first} ${it.second?.extras}") }
    }

    /**
     * Searches the view tree depth first for the first WebView and returns null if there is none.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    @Test
    fun opensThePaymentPageUnderTheTopBar() {
        // The !! fails the test if the window holds no WebView.
        val webView = launch().window.decorView.findWebView()!!
        // The shadow records the last URL passed to loadUrl, here the payment page with its query.
        val url = Url(shadowOf(webView).lastLoadedUrl)
        assertEquals("https://pay.gateway.example/payment", url.toString().substringBefore('?'))
        // Exactly these two query parameters, no others.
        assertEquals(setOf("body", "signature"), url.parameters.names())
        // The body must equal PaymentOptions serialized compactly, with keys taken from its
        // SerialNames and fields in declared order.
        assertEquals(
            """{"project_id":"project-1","order_id":"order-1","payment":{"amount":1500,"currency":"KGS"}}""",
            url.parameters["body"]
        )
        // A Base64 signature's '+', '/' and '=' reach the page as they were.
        assertEquals(signature1, url.parameters["signature"])
        // The close control is expected to be the only clickable node, because onNode fails when
        // more than one node matches.
        compose.onNode(hasClickAction()).assertIsDisplayed()
    }

    @Test
    fun closeAsksFirstThenCancels() {
        val activity = launch()
        val message = "Are you sure you want to close the payment?"
        // The first tap only opens the confirmation dialog. Dismissing it with back must leave the
        // dialog gone and the activity open.
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText(message).assertIsDisplayed()
        ShadowDialog.getLatestDialog().onBackPressed()
        compose.onNodeWithText(message).assertDoesNotExist()
        assertFalse(activity.isFinishing)

        // The second round confirms with OK, which must finish with RESULT_CANCELLED.
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText("OK").performClick()
        assertEquals(Constants.RESULT_CANCELLED, result(activity).first)
    }

    @Test
    fun successShowsBackThenCompletes() {
        // Processing is not final, so the activity keeps polling instead of finishing.
        gateway.hold("project-1", "order-1", GatewayStub.Order("Processing", 1500, "KGS"))
        val activity = launch()
        // Two requests mean at least one poll has followed the first answer, and no back button
        // shows while the status is Processing.
        advanceUntil { gateway.engine.requestHistory.size >= 2 }
        compose.onNodeWithText("Назад").assertDoesNotExist()

        val order = GatewayStub.Order("Success", 1500, "KGS")
        // Replacing the held order makes the next poll see Success. The new Order has a fresh
        // random transactionId, which the check below compares against.
        gateway.hold("project-1", "order-1", order)
        // onAllNodesWithText is used here because onNodeWithText would throw while the button is
        // still absent.
        advanceUntil { compose.onAllNodesWithText("Назад").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Назад").performClick()

        // The activity completes only after the tap, and the extra holds the SDKResult JSON.
        val (resultCode, data) = result(activity)
        assertEquals(Constants.RESULT_COMPLETED, resultCode)
        // The keys are SDKResult's camelCase property names, since it declares no SerialNames,
        // unlike the snake_case request JSON.
        val sdkResult = Json.parseToJsonElement(data!!.getStringExtra(Constants.EXTRA_SDK_RESULT)!!).jsonObject
        assertEquals("Success", sdkResult.getValue("status").jsonPrimitive.content)
        assertEquals("order-1", sdkResult.getValue("orderId").jsonPrimitive.content)
        assertEquals(order.transactionId, sdkResult.getValue("transactionId").jsonPrimitive.content)
        // amount is a JSON number: content gives its text, which is parsed back to Int.
        assertEquals(1500, sdkResult.getValue("amount").jsonPrimitive.content.toInt())
    }

    @Test
    fun finalFailureFinishesWithItsError() {
        // A Decline carrying a code and a message is final, so no tap is needed and the activity
        // finishes on its own.
        gateway.hold("project-1", "order-1", GatewayStub.Order("Decline", 1500, "KGS", 100304, "Declined by the bank"))
        val (resultCode, data) = result(launch())
        assertEquals(Constants.RESULT_ERROR, resultCode)
        // The code arrives as an Int extra. The default 0 would fail the assertion if the extra
        // were missing.
        assertEquals(100304, data!!.getIntExtra(Constants.EXTRA_ERROR_CODE, 0))
        assertEquals("Declined by the bank", data.getStringExtra(Constants.EXTRA_ERROR_MESSAGE))
    }
}
