/*
 * Reports an authorization failure for the named method.
 */
package kg.flashpay.msdk.network

internal class ServerUnauthorizedException(
    val method: String,
) : Exception("Auth failure method: $method")
