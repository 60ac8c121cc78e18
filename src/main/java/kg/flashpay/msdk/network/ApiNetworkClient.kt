/*
 * Sends JSON posts and form submissions through a Ktor HttpClient and turns each outcome into a
 * Response value instead of an exception. The typed helpers post and submitForm build the request
 * and deserialize the body into the reified type. apiPost and apiSubmitForm wrap them, returning
 * Response.Success or a networkError chosen by failure kind. HTTP status failures map by code,
 * parsing and timeout failures carry the path, and other failures are classified by the
 * connectivity state read at the moment of failure. Cancellation is rethrown so coroutine
 * cancellation still propagates.
 */
package kg.flashpay.msdk.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kg.flashpay.msdk.core.Response
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

class ApiNetworkClient(
    val httpClient: HttpClient,
    private val connectivityStatus: ConnectivityStatus
) {

    /**
     * Reads the state's current value once per call, so the result is a snapshot taken when the
     * error is handled, not a live subscription.
     */
    fun getConnectivityStatusState(): ConnectivityStatusState = connectivityStatus.getNetworkState().value

    /**
     * Reified T lets body() deserialize into the caller's type at each inlined call site.
     */
    private suspend inline fun <reified T> submitForm(
        path: String,
        params: Map<String, String> = emptyMap()
    ): T {
        // Each map entry becomes one form field; the default empty map sends an empty form body.
        val formParams = Parameters.build {
            params.forEach { (key, value) -> append(key, value) }
        }
        return httpClient.post {
            url(SubmitFormUrlBlock(path))
            setBody(FormDataContent(formParams))
        }.body()
    }

    internal suspend inline fun <reified T> post(
        path: String,
        content: Any,
        headers: Map<String, String> = emptyMap()
    ): T = httpClient.post {
        // A body that does not match T fails in body() with SerializationException, which apiPost
        // maps to a parsing error.
        contentType(ContentType.Application.Json)
        headers(PostHeadersBlock(headers))
        url(PostUrlBlock(path))
        setBody(content)
    }.body()

    /**
     * Maps every failure but cancellation to a networkError result instead of throwing, so callers
     * only need to handle Response.
     */
    internal suspend inline fun <reified T : Any> apiPost(
        path: String,
        content: Any,
        headers: Map<String, String> = emptyMap()
    ): Response<T>
    {
        // Catch order matters: CancellationException must be caught before the generic Exception
        // clause, or cancelling the calling coroutine would be turned into a NetworkException
        // result.
        return try {
            Response.Success(post(path, content, headers))
        } catch (ex: ResponseException) {
            // Both 401 and 403 map to the same unauthorized error built from the request's encoded
            // path, so callers cannot tell them apart.
            when (ex.response.status) {
                HttpStatusCode.Unauthorized -> {
                    networkError(ServerUnauthorizedException(ex.response.request.url.encodedPath))
                }
                HttpStatusCode.Forbidden -> {
                    networkError(ServerUnauthorizedException(ex.response.request.url.encodedPath))
                }
                HttpStatusCode.NotFound -> {
                    networkError(ServerMethodNotFoundException(ex.response.request.url.encodedPath))
                }
                else -> {
                    // For any other status, such as 500, the response body read as UTF-8 text
                    // becomes the error message, with the original exception kept as cause.
                    networkError(ServerApiException(ex.response.bodyAsText(Charsets.UTF_8), cause = ex))
                }
            }
        } catch (ex: SerializationException) {
            // Reports the path argument that was passed in, unlike the status branches, which use
            // the URL actually requested.
            networkError(ServerContentParsingException(path, ex))
        } catch (ex: HttpRequestTimeoutException) {
            networkError(NetworkTimeoutException(path, ex))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // A failure counts as no network only if the state is DISCONNECTED right now; every
            // other state wraps the original exception in NetworkException.
            when (getConnectivityStatusState()) {
                ConnectivityStatusState.DISCONNECTED -> {
                    networkError(NetworkIsNotAvailableException())
                }
                else -> {
                    networkError(NetworkException(ex))
                }
            }
        }
    }

    /**
     * Same error mapping as apiPost, applied to form-encoded requests; here T has no Any bound.
     */
    internal suspend inline fun <reified T> apiSubmitForm(
        path: String,
        params: Map<String, String> = emptyMap()
    ): Response<T> {
        return try {
            Response.Success(submitForm(path, params))
        } catch (ex: ResponseException) {
            when (ex.response.status) {
                HttpStatusCode.Unauthorized -> {
                    networkError(ServerUnauthorizedException(ex.response.request.url.encodedPath))
                }
                HttpStatusCode.Forbidden -> {
                    networkError(ServerUnauthorizedException(ex.response.request.url.encodedPath))
                }
                HttpStatusCode.NotFound -> {
                    networkError(ServerMethodNotFoundException(ex.response.request.url.encodedPath))
                }
                else -> {
                    networkError(ServerApiException(ex.response.bodyAsText(Charsets.UTF_8), cause = ex))
                }
            }
        } catch (ex: SerializationException) {
            networkError(ServerContentParsingException(path, ex))
        } catch (ex: HttpRequestTimeoutException) {
            networkError(NetworkTimeoutException(path, ex))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            when (getConnectivityStatusState()) {
                ConnectivityStatusState.DISCONNECTED -> {
                    networkError(NetworkIsNotAvailableException())
                }
                else -> {
                    networkError(NetworkException(ex))
                }
            }
        }
    }
}
