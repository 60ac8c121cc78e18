/*
 * Callback a caller implements to receive an error, a JSON result string, or cancellation.
 */
package kg.flashpay.msdk.publicApi

interface ResultCallback{
    fun onError(error: SDKErrorResult)
    fun onComplete(jsonResult: String)
    fun onCancel()
}
