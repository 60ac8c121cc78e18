package kg.flashpay.msdk.di

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import kg.flashpay.msdk.data.network.ApiDataSource
import kg.flashpay.msdk.data.network.ApiDataSourceImpl
import kg.flashpay.msdk.network.ApiNetworkClient
import kg.flashpay.msdk.network.ConnectivityStatus
import kg.flashpay.msdk.network.networkConfiguration.defaultClientConfig
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal fun networkModule(enableNetworkLogs: Boolean) = module {
    // One ConnectivityStatus per container. The data source uses its state to classify failed
    // calls.
    single { ConnectivityStatus() }
    single {
        HttpClient(get<HttpClientEngine>(named("client_http"))) {
            // The engine comes from the container, so its config type is unknown here.
            @Suppress("UNCHECKED_CAST")
            (this as HttpClientConfig<HttpClientEngineConfig>).defaultClientConfig(get(), enableNetworkLogs)
            // Non-2xx answers throw ResponseException, which every caller maps to its error.
            expectSuccess = true
        }
    }
    single { ApiNetworkClient(get(), get()) }
    single<ApiDataSource> { ApiDataSourceImpl(get(), get()) }
}
