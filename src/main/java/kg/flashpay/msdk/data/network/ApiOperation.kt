package kg.flashpay.msdk.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Операция платежа в ответе сервера о статусе.
 */
@Serializable
data class ApiOperation(
    val id: String?,
    val amount: Int?,
    val currency: String?,
    val type: String?,
    val status: String?,
    @SerialName("error_code")
    val errorCode: Int?,
    @SerialName("error_message")
    val errorMessage: String?,
)
