package kg.flashpay.msdk.domain.models

import kg.flashpay.msdk.core.ErrorCode
import kg.flashpay.msdk.data.network.ApiStatusResponse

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
