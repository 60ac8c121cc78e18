package kg.flashpay.msdk.publicApi

import kg.flashpay.msdk.core.ErrorCode
import kotlinx.serialization.Serializable

/**
 * Marked serializable so the error can be encoded with the same Json setup as other payloads.
 */
@Serializable
data class SDKErrorResult(
    val errorCode: ErrorCode,
    val message: String
)
