/*
 * A function object that appends each map entry as a header to a Ktor headers builder.
 */
package kg.flashpay.msdk.network

import io.ktor.http.HeadersBuilder

internal class PostHeadersBlock(
    private val headers: Map<String, String>,
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        headers.forEach {
            builder.append(it.key, it.value)
        }
    }
}
