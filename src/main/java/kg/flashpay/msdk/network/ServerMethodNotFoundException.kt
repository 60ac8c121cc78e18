/*
 * Reports a method the server did not find, by method name.
 */
package kg.flashpay.msdk.network

internal class ServerMethodNotFoundException(
    val method: String,
) : Exception("Not found method: $method")
