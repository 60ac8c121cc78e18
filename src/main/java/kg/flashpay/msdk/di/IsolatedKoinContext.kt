/*
 * Builds a new standalone Koin application on each call from five modules, passing the payment
 * options and signature into the SDK module, so each instance has its own dependency graph.
 */
package kg.flashpay.msdk.di

import kg.flashpay.msdk.domain.models.PaymentOptions
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object IsolatedKoinContext {
    fun koinApp(paymentOptions: PaymentOptions, signature1: String): KoinApplication {
        return koinApplication {
            modules(
                appModule,
                sdkModule(paymentOptions, signature1),
                domainModule,
                platformModule(),
                networkModule(true)
            )
        }
    }
}
