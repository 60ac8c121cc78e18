/*
 * Signals no network for a request; fixed message, no cause.
 */
package kg.flashpay.msdk.network

internal class NetworkIsNotAvailableException : Exception("Network is not available for http request")
