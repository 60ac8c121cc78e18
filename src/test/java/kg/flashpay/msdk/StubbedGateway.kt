package kg.flashpay.msdk

import io.ktor.client.engine.HttpClientEngine
import kg.flashpay.msdk.di.IsolatedKoinContext
import kg.flashpay.msdk.domain.models.Payment
import kg.flashpay.msdk.domain.models.PaymentOptions
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The SDK's own container, with the gateway engine in place of the OkHttp one. */
internal fun sdkKoinWith(gateway: HttpClientEngine): Koin =
    IsolatedKoinContext.koinApp(PaymentOptions("project-1", "order-1", Payment(1500, "KGS")), "signature1").koin.apply {
        // allowOverride lets this engine replace the one already bound under named("client_http").
        // The options match the tests' project-1, order-1, 1500 KGS.
        loadModules(listOf(module { single<HttpClientEngine>(named("client_http")) { gateway } }), allowOverride = true)
    }
