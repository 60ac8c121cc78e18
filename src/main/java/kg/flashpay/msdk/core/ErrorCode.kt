/*
 * Maps numeric error codes to named constants, each paired with a Russian description, and turns
 * an incoming integer into a constant through from(). The codes fall into ranges: 1000xx for
 * request and signature problems, 1003xx for system and payment-system failures, and 1006xx for
 * operation-state and refund rules.
 */
package kg.flashpay.msdk.core

import kotlinx.serialization.Serializable

/**
 * With the kotlinx.serialization default for enums, the constant name is written and read, not the
 * numeric code.
 */
@Serializable
enum class ErrorCode(val code: Int, private val description: String) {
    /**
     * from() also returns this constant for null or unknown codes, so getting SYSTEM_ERROR does
     * not prove that 100000 was actually received.
     */
    SYSTEM_ERROR(100000, "Общая ошибка системы (например, при пустом запросе)"),

    MISSING_SIGNATURE(100010, "В запросе отсутствует подпись"),
    INVALID_CONTENT_TYPE(100011, "Запрос содержит тело не в формате application/json"),
    INVALID_SIGNATURE(100012, "Некорректная подпись запроса"),
    MISSING_REQUIRED_PARAMETERS(100013, "В запросе отсутствуют обязательные параметры (project_id, order_id, payment_amount, payment_currency, customer_id, customer_ip_address)"),

    DUPLICATE_TRANSACTION(100014, "Транзакция с предоставленными данными уже существует, а запрос не подразумевает повторного создания (pay, payout)"),
    METHOD_NOT_SUPPORTED(100015, "Указанный в запросе method_type не доступен для обработки"),
    TRANSACTION_NOT_FOUND(100016, "Операция подразумевает наличие существующей транзакции, но она не найдена (i.e. refund, cancel)"),
    TRANSACTION_NOT_FINALIZED(100017, "Невозможно создать операцию (i.e. refund), т.к. существуют операции в транзакции в нефинальном статусе"),
    VALIDATION_ERROR(100018, "Общая ошибка валидации, в т.ч. интеграционная внутренняя"),

    /**
     * These three constants differ only by code; their descriptions are identical.
     */
    SYSTEM_ERROR_100300(100300, "Ошибка системы"),
    SYSTEM_ERROR_100301(100301, "Ошибка системы"),
    SYSTEM_ERROR_100302(100302, "Ошибка системы"),
    OPERATION_REQUIRES_LINKED_RECORD(100303, "Ошибка возникающая, когда операция требует связанную запись (например платеж для возврата)"),
    PAYMENT_SYSTEM_DECLINE(100304, "Статус decline от платежной системы"),
    PAYMENT_SYSTEM_ERROR(100305, "Ошибка на стороне платежной системы (HTTP статус=200, но не decline)"),
    WEBHOOK_DECLINE_STATUS(100306, "Получен вебхук с decline статусом"),
    INSUFFICIENT_FUNDS(100308, "На балансе связанной учетной записи в ПС недостаточно средств для проведения операции"),

    FINALIZED_OPERATION_MODIFICATION(100600, "Операция изменения операции в финальном статусе"),
    NON_FINALIZED_OPERATIONS_EXIST(100601, "Существуют операции в нефинальном статусе"),
    MULTIPLE_UNRESOLVED_OPERATIONS(100602, "В транзакции есть больше чем одна незавершенная операция"),
    CANNOT_PROCESS_REFUND(100603, "Невозможно провести возврат, т.к. отсутствует операция платежа"),
    REFUND_AMOUNT_EXCEEDS_PAYMENT(100604, "Сумма возврата больше суммы платежа"),
    UNSUPPORTED_CURRENCY(100605, "Валюта платежа не поддерживается"),
    REFUND_AMOUNT_LESS_THAN_PAYMENT(100606, "Сумма возврата меньше суммы платежа");

    companion object {
        /**
         * Scans the entries in order for a matching code. For example, from(100604) gives
         * REFUND_AMOUNT_EXCEEDS_PAYMENT, while from(null) or from(1) falls back to SYSTEM_ERROR.
         */
        fun from(errorCode: Int?): ErrorCode =
            ErrorCode.entries.firstOrNull { errorCode != null && it.code == errorCode } ?: ErrorCode.SYSTEM_ERROR
    }
}
