/*
 * Builds a payment operation result from an API status response: mapToResult flattens the nested
 * operation fields alongside the top-level order fields. The parsed status then decides the
 * completion and error flags.
 */
package kg.flashpay.msdk.domain.models

import kg.flashpay.msdk.core.ErrorCode
import kg.flashpay.msdk.data.network.ApiStatusResponse

/**
 * Результат операции платежа
 */
data class OperationResult(
    val id: String?,
    val orderId: String?,
    val projectId: String?,
    val transactionId: String?,
    val amount: Int?,
    val currency: String?,
    val type: String?,
    val status: OperationStatus,
    val code: ErrorCode,
    val message: String?
) {
    /**
     * Completion follows the status's isFinal flag, so pending states and UNKNOWN count as not
     * completed.
     */
    val isCompleted: Boolean
        get() = status.isFinal

    /**
     * True only for a final status other than SUCCESS: DECLINE or CANCELED gives true, PROCESSING
     * gives false.
     */
    val isError: Boolean
        get() = isCompleted && status != OperationStatus.SUCCESS
}

/**
 * Преобразует ответ о статусе в результат операции платежа
 */
fun ApiStatusResponse.mapToResult() = OperationResult(
    id = operation?.id,
    orderId = orderId,
    projectId = projectId,
    transactionId = transactionId,
    amount = operation?.amount,
    currency = operation?.currency,
    type = operation?.type,
    status = OperationStatus.from(operation?.status),
    code = ErrorCode.from(code ?: operation?.errorCode),
    message = message ?: operation?.errorMessage
)
