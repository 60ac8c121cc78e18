/*
 * Registers one OkHttp-backed Ktor engine per Koin application under the "client_http" qualifier,
 * so lookups must ask for that exact name.
 */
package kg.flashpay.msdk.di

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun platformModule(): Module {
    return module {
        single<HttpClientEngine>(qualifier = named("client_http")) {
            OkHttp.create()
        }
    }
}
