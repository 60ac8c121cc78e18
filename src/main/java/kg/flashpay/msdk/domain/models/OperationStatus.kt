/*
 * Maps server status strings to enum values, each marked as final or still pending.
 */
package kg.flashpay.msdk.domain.models

/**
 * Статусы результата платежа
 */
enum class OperationStatus(val value: String, val isFinal: Boolean) {

    PROCESSING("Processing", isFinal = false),

    AWAITING_REDIRECT("Awaiting Redirect", isFinal = false),

    AWAITING_CONFIRMATION("Awaiting Confirmation", isFinal = false),

    EXTERNAL_ERROR("External error", isFinal = true),

    INTERNAL_ERROR("Internal error", isFinal = true),

    CANCELED("Canceled", isFinal = true),

    SUCCESS("Success", isFinal = true),

    DECLINE("Decline", isFinal = true),

    UNKNOWN("", isFinal = false);

    companion object {
        /**
         * Matching needs the exact, case-sensitive string. A null or unrecognized status falls
         * back to UNKNOWN, which is non-final.
         */
        fun from(status: String?) = entries.firstOrNull { it.value == status } ?: UNKNOWN
    }
}
