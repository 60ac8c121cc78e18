package kg.flashpay.msdk.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Структурированный ответ сервера о статусе платежа.
 */
@Serializable
data class ApiStatusResponse(
    val status: String?,
    val code: Int?,
    val message: String?,
    @SerialName("order_id")
    val orderId: String?,
    @SerialName("project_id")
    val projectId: String?,
    @SerialName("transaction_id")
    val transactionId: String?,
    val operation: ApiOperation?,
)
