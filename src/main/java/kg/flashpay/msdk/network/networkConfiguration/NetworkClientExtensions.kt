/*
 * Runs a suspending request and turns its result or failure into a Response. Ktor, serialization
 * and timeout exceptions are sorted into the SDK's own exception types before being handed to
 * networkError.
 */
package kg.flashpay.msdk.network.networkConfiguration

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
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
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every failure but cancellation is mapped through networkError, so callers see a Response instead
 * of an exception; path only labels parse and timeout errors.
 */
internal suspend inline fun <T> ApiNetworkClient.getResponse(
    path: String,
    request: () -> T
): Response<T> {
    return try {
        Response.Success(request())
    } catch (e: ResponseException) {
        // Both 401 and 403 map to the unauthorized error. These status cases label the error with
        // the request URL's encoded path rather than the path argument.
        when (e.response.status) {
            HttpStatusCode.Unauthorized -> {
                networkError(ServerUnauthorizedException(e.response.request.url.encodedPath))
            }

            HttpStatusCode.Forbidden -> {
                networkError(ServerUnauthorizedException(e.response.request.url.encodedPath))
            }

            HttpStatusCode.NotFound -> {
                networkError(ServerMethodNotFoundException(e.response.request.url.encodedPath))
            }

            else -> {
                // Any other error status keeps the response body text alongside the original
                // exception.
                networkError(ServerApiException(e.response.bodyAsText(), e))
            }
        }
    } catch (e: SerializationException) {
        networkError(ServerContentParsingException(method = path, cause = e))
    } catch (e: HttpRequestTimeoutException) {
        networkError(NetworkTimeoutException(method = path, cause = e))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates. This catch must
        // stay above the Exception catch, which would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        // Connectivity is checked only after an unclassified failure, so a lost connection is told
        // apart from other errors.
        if(getConnectivityStatusState() == ConnectivityStatusState.DISCONNECTED){
            networkError(NetworkIsNotAvailableException())
        } else {
            networkError(NetworkException(cause = e))
        }
    }
}
