/*
 * Serializable error passed to ResultCallback.onError.
 */
package kg.flashpay.msdk.publicApi

import kg.flashpay.msdk.core.ErrorCode
import kg.flashpay.msdk.domain.models.OperationResult
import kotlinx.serialization.Serializable

@Serializable
data class SDKErrorResult(
    val errorCode: ErrorCode,
    val message: String
)

/**
 * A null message becomes an empty string, so message is never null.
 */
internal fun OperationResult.toSDKErrorResult() = SDKErrorResult(
    errorCode = code,
    message = message.orEmpty()
)
