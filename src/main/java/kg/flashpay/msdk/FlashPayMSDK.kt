/*
 * Public entry point: buildPaymentIntent passes the caller's activity, payment options and both
 * signatures unchanged to SDKActivity.buildPaymentIntent and returns the Intent it builds.
 */
package kg.flashpay.msdk

import android.app.Activity
import android.content.Intent
import kg.flashpay.msdk.publicApi.SDKPaymentOptions

class FlashPayMSDK {
    fun buildPaymentIntent(
        activity: Activity,
        sdkPaymentOptions: SDKPaymentOptions,
        signature1: String,
        signature2: String
    ): Intent {
        return SDKActivity.buildPaymentIntent(
            activity, sdkPaymentOptions, signature1, signature2
        )
    }
}
