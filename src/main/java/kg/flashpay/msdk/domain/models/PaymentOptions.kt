package kg.flashpay.msdk.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Параметры платежа, передаваемые на страницу оплаты
 */
@Serializable
data class PaymentOptions(
    @SerialName("project_id")
    val projectId: String,
    @SerialName("order_id")
    val orderId: String,
    val payment: Payment
)
