package kg.flashpay.msdk.publicApi

import kg.flashpay.msdk.domain.models.OperationResult
import kotlinx.serialization.Serializable

/**
 * The completed payment as the app reads it from EXTRA_SDK_RESULT, encoded as JSON.
 */
@Serializable
data class SDKResult(
    val id: String?,
    val orderId: String?,
    val projectId: String?,
    val transactionId: String?,
    val amount: Int?,
    val currency: String?,
    val type: String?,
    val status: String,
)

/**
 * status is always set from status.value, e.g. "Success". Every other field passes through, null
 * included.
 */
internal fun OperationResult.toSDKResult() = SDKResult(
    id = id,
    orderId = orderId,
    projectId = projectId,
    transactionId = transactionId,
    amount = amount,
    currency = currency,
    type = type,
    status = status.value,
)
