package kg.flashpay.msdk.publicApi

import kg.flashpay.msdk.domain.models.Payment
import kg.flashpay.msdk.domain.models.PaymentOptions
import java.io.Serializable

/**
 * Uses java.io.Serializable, like SDKPayment, so the options can be put into an Intent.
 */
data class SDKPaymentOptions(
    val projectId: String,
    val orderId: String,
    val payment: SDKPayment,
) : Serializable

/**
 * Maps to the domain model whose JSON becomes the page body, e.g.
 * {"project_id":"project-1",…,"payment":{"amount":1500,"currency":"KGS"}}.
 */
internal fun SDKPaymentOptions.toPaymentOptions() = PaymentOptions(
    projectId = projectId,
    orderId = orderId,
    payment = Payment(amount = payment.amount, currency = payment.currency)
)
