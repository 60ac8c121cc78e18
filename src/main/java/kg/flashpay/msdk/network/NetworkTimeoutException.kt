/*
 * Records which method timed out, taking its message from the cause.
 */
package kg.flashpay.msdk.network

internal class NetworkTimeoutException(
    val method: String,
    cause: Throwable,
) : Exception(cause.message, cause)
