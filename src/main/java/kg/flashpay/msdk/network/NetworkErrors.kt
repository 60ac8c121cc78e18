/*
 * Wraps a throwable as a network error, using toString when it has no message.
 */
package kg.flashpay.msdk.network

import kg.flashpay.msdk.core.Response

internal fun networkError(exception: Throwable): Response.Error.Network = Response.Error.Network(
    exception = exception,
    message = exception.message ?: exception.toString(),
)
