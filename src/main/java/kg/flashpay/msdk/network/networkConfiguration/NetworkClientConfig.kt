/*
 * Configures a Ktor client with a fixed set of plugins: optional full logging, one shared timeout,
 * JSON content negotiation using the caller's Json instance, and redirect handling.
 */
package kg.flashpay.msdk.network.networkConfiguration

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Milliseconds, so 20000 is 20 seconds, used for the request, connect and socket timeouts alike.
 */
const val NETWORK_TIMEOUT = 20000L

inline fun <reified T : HttpClientEngineConfig> HttpClientConfig<T>.defaultClientConfig(
    jsonConfiguration: Json,
    enableNetworkLogs: Boolean = true
) {
    // Logging defaults to on, and LogLevel.ALL prints headers and bodies, so the caller must pass
    // false to suppress it.
    if (enableNetworkLogs) {
        install(Logging) {
            logger = Logger.SIMPLE
            level = LogLevel.ALL
        }
    }
    install(HttpTimeout) {
        requestTimeoutMillis = NETWORK_TIMEOUT
        connectTimeoutMillis = NETWORK_TIMEOUT
        socketTimeoutMillis = NETWORK_TIMEOUT
    }
    install(ContentNegotiation) {
        json(jsonConfiguration)
    }
    // Redirects are followed whatever the HTTP method, but an https-to-http redirect is not.
    install(HttpRedirect) {
        checkHttpMethod = false
        allowHttpsDowngrade = false
    }
}
