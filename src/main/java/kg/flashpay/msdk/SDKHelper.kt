package kg.flashpay.msdk

import io.ktor.http.encodeURLParameter
import kg.flashpay.msdk.domain.models.PaymentOptions
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class SDKHelper(
    json: Json,
    val paymentOptions: PaymentOptions,
    private val signature1: String,
) {

    /**
     * Encoded once at construction, so later changes to paymentOptions are not reflected in
     * pageUrl. The JSON body and signature are URL-encoded, so the gateway gets them back whole.
     */
    private val pageBodyParam = json.encodeToString(paymentOptions).encodeURLParameter()

    fun pageUrl() =
        "https://pay.${Constants.SDK_HOST}/payment?body=${pageBodyParam}&signature=${signature1.encodeURLParameter()}"
}
