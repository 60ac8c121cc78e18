/*
 * Registers one SDKHelper per container, built from the given payment options and first signature.
 */
package kg.flashpay.msdk.di

import kg.flashpay.msdk.SDKHelper
import kg.flashpay.msdk.domain.models.PaymentOptions
import org.koin.dsl.module

internal fun sdkModule(paymentOptions: PaymentOptions, signature1: String) = module {
    single { SDKHelper(get(), paymentOptions, signature1) }
}
