/*
 * Checks how ApiDataSource's status call turns failures into Response.Error.Network exceptions.
 * Each case builds a container around one engine, sets the connectivity state and runs the call
 * blocking. HTTP 401, 403 and 404, a GatewayStub holding no order, truncated JSON, a timeout, and
 * an IOException with and without network each map to their own exception type. Cancelling the
 * caller must end the call without any Response.
 */
package kg.flashpay.msdk.data.network

import gateway.GatewayStub
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kg.flashpay.msdk.core.Response
import kg.flashpay.msdk.network.ConnectivityStatus
import kg.flashpay.msdk.network.ConnectivityStatusState
import kg.flashpay.msdk.network.NetworkException
import kg.flashpay.msdk.network.NetworkIsNotAvailableException
import kg.flashpay.msdk.network.NetworkTimeoutException
import kg.flashpay.msdk.network.ServerApiException
import kg.flashpay.msdk.network.ServerContentParsingException
import kg.flashpay.msdk.network.ServerMethodNotFoundException
import kg.flashpay.msdk.network.ServerUnauthorizedException
import kg.flashpay.msdk.sdkKoinWith
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ApiDataSourceImplTest {

    /**
     * The cast throws ClassCastException, and so fails the test, if the call returns anything but
     * a network error.
     */
    private fun failureOf(
        engine: HttpClientEngine,
        connectivity: ConnectivityStatusState = ConnectivityStatusState.CONNECTED
    ): Throwable {
        val koin = sdkKoinWith(engine)
        // The state is set before the call, so each case controls which exception an unreachable
        // host maps to.
        koin.get<ConnectivityStatus>().getNetworkState().value = connectivity
        val response = runBlocking { koin.get<ApiDataSource>().status(ApiStatusRequest("order-1", "project-1"), "signature2") }
        return (response as Response.Error.Network).exception
    }

    @Test
    fun httpErrorsMapToTheirExceptions() {
        // 401 and 403 both map to ServerUnauthorizedException, which carries the path that was
        // called.
        for (status in listOf(HttpStatusCode.Unauthorized, HttpStatusCode.Forbidden)) {
            val unauthorized = failureOf(MockEngine { respond("", status) })
            assertEquals("/v1/status", (unauthorized as ServerUnauthorizedException).method)
        }
        val notFound = failureOf(MockEngine { respond("", HttpStatusCode.NotFound) })
        assertEquals("/v1/status", (notFound as ServerMethodNotFoundException).method)

        // The stand-in holds no order-1: its error body is kept as the message.
        val other = failureOf(GatewayStub().engine)
        assertTrue(other is ServerApiException)
        // The message argument prints the text if the gateway's code 100016 is missing from it.
        assertTrue(other.message!!, other.message!!.contains("100016"))
    }

    @Test
    fun unreadableAnswersTimeoutsAndLostNetwork() {
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        // The status and content type are valid but the body is cut off, so only parsing can fail.
        assertTrue(failureOf(MockEngine { respond("{\"status\":", HttpStatusCode.OK, json) }) is ServerContentParsingException)
        assertTrue(failureOf(MockEngine { throw HttpRequestTimeoutException(it) }) is NetworkTimeoutException)
        val unreachable = MockEngine { throw IOException("unreachable") }
        // The same IOException gives NetworkIsNotAvailableException when DISCONNECTED and a
        // NetworkException when CONNECTED. The second check asks only for the base type.
        assertTrue(failureOf(unreachable, ConnectivityStatusState.DISCONNECTED) is NetworkIsNotAvailableException)
        assertTrue(failureOf(unreachable) is NetworkException)
    }

    @Test
    fun cancellingTheCallerIsNoNetworkError() {
        // The engine completes this once the request is in flight, so cancellation lands mid-call
        // rather than before it starts.
        val inFlight = CompletableDeferred<Unit>()
        // awaitCancellation keeps the engine hanging until the coroutine is cancelled.
        val dataSource = sdkKoinWith(MockEngine { inFlight.complete(Unit); awaitCancellation() }).get<ApiDataSource>()
        var response: Response<ApiStatusResponse>? = null
        runBlocking {
            val call = launch { response = dataSource.status(ApiStatusRequest("order-1", "project-1"), "signature2") }
            inFlight.await()
            call.cancelAndJoin()
        }
        // Still null: the call ended by cancellation instead of returning a Response such as a
        // network error, so the assignment never ran.
        assertNull(response)
    }
}
