/*
 * Names the method whose content failed to parse, plus the cause's message.
 */
package kg.flashpay.msdk.network

internal class ServerContentParsingException(
    val method: String,
    cause: Throwable,
) : Exception("Not possible to parse content from method: $method - ${cause.message}", cause)
