package kg.flashpay.msdk.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос статуса платежа.
 */
@Serializable
data class ApiStatusRequest(
    @SerialName("transaction_id")
    val transactionId: String,
    @SerialName("project_id")
    val projectId: String,
)
