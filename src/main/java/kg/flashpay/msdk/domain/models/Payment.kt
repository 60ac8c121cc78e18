package kg.flashpay.msdk.domain.models

import kotlinx.serialization.Serializable

/**
 * Данные о сумме оплаты
 */
@Serializable
data class Payment(
    val amount: Int,

    val currency: String
)
