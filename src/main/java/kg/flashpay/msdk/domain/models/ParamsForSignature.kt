package kg.flashpay.msdk.domain.models

/**
 * Параметры для подписи
 */
data class ParamsForSignature(
    val paramForSignature1: String,
    val paramForSignature2: String
)
