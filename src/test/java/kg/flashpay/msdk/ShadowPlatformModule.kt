/*
 * Replaces the SDK's platformModule() through Robolectric with a Koin module that binds
 * named("client_http") to the engine of whichever GatewayStub the companion currently holds.
 */
package kg.flashpay.msdk

import gateway.GatewayStub
import io.ktor.client.engine.HttpClientEngine
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Puts the gateway stand-in where platformModule() puts the OkHttp engine. */
@Implements(className = "kg.flashpay.msdk.di.PlatformModuleKt")
class ShadowPlatformModule {
    companion object {
        var gateway = GatewayStub()

        @JvmStatic
        @Implementation
        fun platformModule(): Module = module {
            // The lambda reads gateway when the engine is first resolved, not when the module is
            // built, so the latest assignment counts.
            single<HttpClientEngine>(named("client_http")) { gateway.engine }
        }
    }
}
