/*
 * Holds the gateway host that SDKHelper builds the payment page URL from, plus result codes, a
 * request code and Intent extra keys.
 */
package kg.flashpay.msdk

object Constants {
    const val SDK_HOST = "gateway.example"

    const val RESULT_COMPLETED = 200
    const val RESULT_CANCELLED = 100
    const val RESULT_ERROR = 400

    const val SDK_REQUEST_CODE = 999
    const val EXTRA_SDK_RESULT = "EXTRA_SDK_RESULT"
    const val EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE"
    const val EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE"
}
