/*
 * Maps each init effect to one ResultCallback method: complete, cancel or error. The when handles
 * all three effect kinds.
 */
package kg.flashpay.msdk

import kg.flashpay.msdk.publicApi.ResultCallback
import kg.flashpay.msdk.publicApi.SDKResult
import kg.flashpay.msdk.viewmodels.init.InitContract
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal fun handleInitEffect(effect: InitContract.Effect, json: Json, resultCallback: ResultCallback) {
    when (effect) {
        is InitContract.Effect.OnCompleteResult -> {
            // The nullable serializer lets a null sdkResult encode as the JSON text null rather
            // than fail.
            resultCallback.onComplete(json.encodeToString(SDKResult.serializer().nullable, effect.sdkResult))
        }
        is InitContract.Effect.OnCancelResult -> {
            resultCallback.onCancel()
        }
        is InitContract.Effect.OnErrorResult -> {
            resultCallback.onError(effect.sdkErrorResult)
        }
    }
}
