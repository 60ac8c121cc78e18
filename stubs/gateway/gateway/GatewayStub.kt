// Stand-in for the payment gateway's status API (POST /v1/status), which can't be reached from
// here: a Ktor MockEngine, plugged in as the SDK's named("client_http") engine, that answers from
// the orders its caller holds in it. Test classpath only.
package gateway

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class GatewayStub {
    class Order(
        val status: String,
        val amount: Int,
        val currency: String,
        val errorCode: Int? = null,
        val errorMessage: String? = null,
    ) {
        val transactionId = UUID.randomUUID().toString()
        val operationId = UUID.randomUUID().toString()
    }

    private val orders = ConcurrentHashMap<Pair<String, String>, Order>()

    /** Holds the order, or replaces the one held under the same project and order id. */
    fun hold(projectId: String, orderId: String, order: Order) {
        orders[projectId to orderId] = order
    }

    val engine = MockEngine { request ->
        when {
            request.url.encodedPath != "/v1/status" -> respond("", HttpStatusCode.NotFound)
            request.headers["X-Signature"].isNullOrBlank() -> respondJson(HttpStatusCode.Unauthorized, error(100010, "Missing signature"))
            else -> {
                val body = Json.parseToJsonElement(request.body.toByteArray().decodeToString()).jsonObject
                val orderId = body.getValue("transaction_id").jsonPrimitive.content
                val projectId = body.getValue("project_id").jsonPrimitive.content
                val order = orders[projectId to orderId]
                if (order == null) respondJson(HttpStatusCode.BadRequest, error(100016, "Transaction not found"))
                else respondJson(HttpStatusCode.OK, statusOf(projectId, orderId, order))
            }
        }
    }

    private fun statusOf(projectId: String, orderId: String, order: Order) = buildJsonObject {
        put("status", "success")
        put("code", null as Int?)
        put("message", null as String?)
        put("order_id", orderId)
        put("project_id", projectId)
        put("transaction_id", order.transactionId)
        put("operation", buildJsonObject {
            put("id", order.operationId)
            put("amount", order.amount)
            put("currency", order.currency)
            put("type", "pay")
            put("status", order.status)
            put("error_code", order.errorCode)
            put("error_message", order.errorMessage)
        })
    }

    private fun error(code: Int, message: String) = buildJsonObject {
        put("status", "error")
        put("code", code)
        put("message", message)
    }

    private fun MockRequestHandleScope.respondJson(status: HttpStatusCode, body: JsonObject): HttpResponseData =
        respond(body.toString(), status, headersOf(HttpHeaders.ContentType, "application/json"))
}
