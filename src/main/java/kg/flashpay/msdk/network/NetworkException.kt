/*
 * Wraps a cause and reuses its message as its own.
 */
package kg.flashpay.msdk.network

internal class NetworkException(cause: Throwable) : Exception(cause.message, cause)
