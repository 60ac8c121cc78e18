package kg.flashpay.msdk.di

import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * Declared single, so every get() returns this one Json.
 */
internal val appModule = module {
    // The gateway may add fields; they are skipped rather than failing the parse.
    single { Json { ignoreUnknownKeys = true } }
}
