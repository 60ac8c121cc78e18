/*
 * Runs the payment flow as an Android activity. buildPaymentIntent packs the serializable payment
 * options and both signatures into an Intent. onCreate reads them back, converts the options to
 * PaymentOptions and shows the App composable with a result callback. Completion, cancellation and
 * error each go through finishWith, which sets a result code with its own extras and then
 * finishes, so the launching app reads the outcome from its activity result.
 */
package kg.flashpay.msdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kg.flashpay.msdk.publicApi.ResultCallback
import kg.flashpay.msdk.publicApi.SDKErrorResult
import kg.flashpay.msdk.publicApi.SDKPaymentOptions
import kg.flashpay.msdk.publicApi.toPaymentOptions

class SDKActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getSerializableExtra(String) overload is deprecated from API 33. The cast throws if
        // the extra is missing or of another type, so the activity must be started with an Intent
        // like the one buildPaymentIntent builds.
        @Suppress("DEPRECATION")
        val sdkPaymentOptions = intent.getSerializableExtra(EXTRA_PAYMENT_OPTIONS) as SDKPaymentOptions
        val signature1 = intent.getStringExtra(EXTRA_SIGNATURE1).orEmpty()
        val signature2 = intent.getStringExtra(EXTRA_SIGNATURE2).orEmpty()
        setContent {
            App(sdkPaymentOptions.toPaymentOptions(), signature1, signature2, resultCallback)
        }
    }

    // Each outcome sets the activity result and closes the SDK screen.
    private val resultCallback = object : ResultCallback {
        override fun onComplete(jsonResult: String) {
            finishWith(Constants.RESULT_COMPLETED, Intent().putExtra(Constants.EXTRA_SDK_RESULT, jsonResult))
        }

        override fun onCancel() {
            finishWith(Constants.RESULT_CANCELLED, null)
        }

        override fun onError(error: SDKErrorResult) {
            finishWith(
                Constants.RESULT_ERROR,
                Intent()
                    .putExtra(Constants.EXTRA_ERROR_CODE, error.errorCode.code)
                    .putExtra(Constants.EXTRA_ERROR_MESSAGE, error.message)
            )
        }
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        // The result must be set before finish for the caller to receive it.
        setResult(resultCode, data)
        finish()
    }

    companion object {
        private const val EXTRA_PAYMENT_OPTIONS = "EXTRA_PAYMENT_OPTIONS"
        private const val EXTRA_SIGNATURE1 = "EXTRA_SIGNATURE1"
        private const val EXTRA_SIGNATURE2 = "EXTRA_SIGNATURE2"

        fun buildPaymentIntent(
            activity: Activity,
            sdkPaymentOptions: SDKPaymentOptions,
            signature1: String,
            signature2: String
        ): Intent = Intent(activity, SDKActivity::class.java)
            .putExtra(EXTRA_PAYMENT_OPTIONS, sdkPaymentOptions)
            .putExtra(EXTRA_SIGNATURE1, signature1)
            .putExtra(EXTRA_SIGNATURE2, signature2)
    }
}
