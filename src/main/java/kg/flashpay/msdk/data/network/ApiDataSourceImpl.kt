/*
 * Sends a signed status request to the payment API and returns the outcome as a Response rather
 * than letting most exceptions escape. The request is encoded to JSON with the injected Json
 * instance. It is then posted through the network client with the signature in a header, and the
 * decoded body is wrapped as a success. HTTP error statuses, body conversion failures, timeouts
 * and other exceptions each become a specific exception passed to networkError, while coroutine
 * cancellation is rethrown.
 */
package kg.flashpay.msdk.data.network

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.ContentConvertException

import kg.flashpay.msdk.core.Response
import kg.flashpay.msdk.network.ApiNetworkClient
import kg.flashpay.msdk.network.ConnectivityStatusState
import kg.flashpay.msdk.network.NetworkException
import kg.flashpay.msdk.network.NetworkIsNotAvailableException
import kg.flashpay.msdk.network.NetworkTimeoutException
import kg.flashpay.msdk.network.ServerApiException
import kg.flashpay.msdk.network.ServerContentParsingException
import kg.flashpay.msdk.network.ServerMethodNotFoundException
import kg.flashpay.msdk.network.ServerUnauthorizedException
import kg.flashpay.msdk.network.networkError

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.serialization.json.Json

internal class ApiDataSourceImpl(
    private val networkClient: ApiNetworkClient,
    private val json: Json
) : ApiDataSource {

    override suspend fun status(
        apiStatusRequest: ApiStatusRequest,
        signature: String
    ): Response<ApiStatusResponse> {
        val endpoint = "/v1/status"
        val apiStatusRequestJson = json.encodeToString(
            serializer = ApiStatusRequest.serializer(),
            value = apiStatusRequest
        )

        val requestHeaders = mapOf(
            "X-Signature" to signature
        )

        return try {
            val response = networkClient.post<ApiStatusResponse>(
                endpoint,
                apiStatusRequestJson,
                requestHeaders
            )
            Response.Success(response)

        } catch (e: ResponseException) {
            // A 401 and a 403 both become ServerUnauthorizedException carrying the request's
            // encoded path, and a 404 becomes method-not-found. Any other status reads the error
            // body as UTF-8 text and wraps it together with the original exception.
            networkError(
                when (e.response.status) {
                    HttpStatusCode.Unauthorized -> ServerUnauthorizedException(
                        e.response.request.url.encodedPath
                    )

                    HttpStatusCode.Forbidden -> ServerUnauthorizedException(
                        e.response.request.url.encodedPath
                    )

                    HttpStatusCode.NotFound -> ServerMethodNotFoundException(
                        e.response.request.url.encodedPath
                    )

                    else -> {
                        e.response.bodyAsText(Charsets.UTF_8)
                            .let { content ->
                                ServerApiException(content, e)
                            }
                    }
                }
            )
        } catch (e: ContentConvertException) {
            // A response body that fails to deserialize (Ktor's converter wraps the serialization
            // error) is reported against the endpoint path rather than as a network failure.
            networkError(ServerContentParsingException(endpoint, e))
        } catch (e: HttpRequestTimeoutException) {
            networkError(NetworkTimeoutException(endpoint, e))
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic Exception branch, which would otherwise
            // catch it and report a cancelled coroutine as an ordinary network failure.
            throw e
        } catch (e: Exception) {
            // For the remaining failures the client's connectivity state decides the result:
            // DISCONNECTED yields NetworkIsNotAvailableException, and any other state wraps the
            // cause in NetworkException.
            when (networkClient.getConnectivityStatusState()) {
                ConnectivityStatusState.DISCONNECTED -> networkError(NetworkIsNotAvailableException())
                else -> networkError(NetworkException(e))
            }
        }
    }

}
