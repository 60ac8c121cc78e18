/*
 * Suspends while it collects the view model's effects, passing each one to handleInitEffect, which
 * reports it through resultCallback.
 */
package kg.flashpay.msdk

import kg.flashpay.msdk.publicApi.ResultCallback
import kg.flashpay.msdk.viewmodels.init.InitContract
import kg.flashpay.msdk.viewmodels.init.InitViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.json.Json

internal suspend fun collectInitEffects(viewModel: InitViewModel, json: Json, resultCallback: ResultCallback) {
    // collectLatest would cancel an unfinished handler when a newer effect arrives, but
    // handleInitEffect does not suspend, so each call runs to completion.
    viewModel.effect.collectLatest { effect: InitContract.Effect ->
        handleInitEffect(effect, json, resultCallback)
    }

}
