/*
 * Tells whether a throwable is the no-network exception, by type only.
 */
package kg.flashpay.msdk.network

internal fun Throwable.isNetworkUnavailableException(): Boolean = this is NetworkIsNotAvailableException
