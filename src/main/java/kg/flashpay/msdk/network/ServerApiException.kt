/*
 * Carries server response content as its message, along with the cause.
 */
package kg.flashpay.msdk.network

internal class ServerApiException(
    content: String,
    cause: Throwable,
) : Exception(content, cause)
