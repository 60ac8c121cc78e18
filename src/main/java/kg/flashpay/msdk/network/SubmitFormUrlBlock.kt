/*
 * Sets a fixed host, HTTPS and the given path on the first URL builder, the same setup as the post
 * URL block.
 */
package kg.flashpay.msdk.network

import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath

internal class SubmitFormUrlBlock(
    private val path: String,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        with(urlBuilder) {
            host = "api.paygate.example"
            protocol = URLProtocol.HTTPS
            // Assigned as an encoded path, so callers pass it already percent-encoded.
            encodedPath = path
        }
    }
}
