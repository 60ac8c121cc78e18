/*
 * Checks that InitViewModel polls the status endpoint every three seconds until a final status
 * arrives, using a GatewayStub whose held order changes between polls. nextPoll advances the
 * paused main looper by one interval, then spins until the request count and a state condition
 * both hold. Afterwards the test confirms that no further polls happen and that each request
 * carried the same path, signature header and JSON body.
 */
package kg.flashpay.msdk.viewmodels.init

import android.os.Looper.getMainLooper
import android.os.SystemClock
import gateway.GatewayStub
import io.ktor.client.engine.mock.toByteArray
import kg.flashpay.msdk.domain.models.OperationStatus
import kg.flashpay.msdk.sdkKoinWith
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InitViewModelTest {
    private val gateway = GatewayStub()
    /**
     * The view model comes from a container whose HTTP client uses this test's gateway engine.
     */
    private val viewModel = sdkKoinWith(gateway.engine).get<InitViewModel>()

    /** Moves the main looper's clock over one poll interval, then lets that poll's answer land. */
    private fun nextPoll(requests: Int, settled: () -> Boolean) {
        val looper = shadowOf(getMainLooper())
        // One interval of looper time releases the delayed poll. The loop then waits in real time
        // for the request and its posted result.
        looper.idleFor(Duration.ofSeconds(3))
        val deadline = System.currentTimeMillis() + 10_000
        while (gateway.engine.requestHistory.size < requests || !settled()) {
            // Each poll gets 10 seconds of wall time before check fails with the poll's number.
            check(System.currentTimeMillis() < deadline) { "poll $requests did not settle" }
            Thread.sleep(5)
            looper.idle()
        }
    }

    private fun waitingForNextPoll() =
        shadowOf(getMainLooper()).nextScheduledTaskTime.toMillis() > SystemClock.uptimeMillis()

    @Test
    fun pollsEveryThreeSecondsUntilTheStatusIsFinal() {
        viewModel.checkStatus(orderId = "order-1", projectId = "project-1", signature = "signature2")

        // Not held yet: the gateway's error keeps the poll going.
        nextPoll(1) { waitingForNextPoll() }
        gateway.hold("project-1", "order-1", GatewayStub.Order("Processing", 1500, "KGS"))
        nextPoll(2) { viewModel.currentUiState.result?.status == OperationStatus.PROCESSING && waitingForNextPoll() }
        gateway.hold("project-1", "order-1", GatewayStub.Order("Success", 1500, "KGS"))
        nextPoll(3) { viewModel.currentUiState.result?.status == OperationStatus.SUCCESS }

        // Nine more seconds is three intervals. No new request in that time shows that polling
        // stopped at the final status.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(3, gateway.engine.requestHistory.size)
        for (request in gateway.engine.requestHistory) {
            assertEquals("/v1/status", request.url.encodedPath)
            assertEquals("signature2", request.headers["X-Signature"])
            // The JSON is compared parsed, so key order and spacing don't matter. The orderId
            // "order-1" given to checkStatus is sent as transaction_id.
            val body = runBlocking { request.body.toByteArray().decodeToString() }
            assertEquals(
                Json.parseToJsonElement("""{"transaction_id":"order-1","project_id":"project-1"}"""),
                Json.parseToJsonElement(body).jsonObject
            )
        }
    }
}
