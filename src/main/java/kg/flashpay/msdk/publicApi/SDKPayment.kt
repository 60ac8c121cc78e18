/*
 * Payment amount and currency code, marked java.io.Serializable for Java serialization.
 */
package kg.flashpay.msdk.publicApi

import java.io.Serializable

data class SDKPayment(
    val amount: Int,
    val currency: String,
) : Serializable
