/*
 * Turns each init event into either a copied state (loading flag or latest status result) or a
 * one-shot effect for completion, cancellation or error, starting from InitContract.State.init.
 */
package kg.flashpay.msdk.viewmodels.init

import kg.flashpay.msdk.publicApi.toSDKResult
import kg.flashpay.msdk.viewmodels.base.Reducer

internal class InitReducer : Reducer<InitContract.State, InitContract.Event, InitContract.Effect>(
    initialState = InitContract.State.init
) {

    override suspend fun reduce(oldState: InitContract.State, event: InitContract.Event) {
        when (event) {
            is InitContract.Event.UpdateIsLoading -> setState { oldState.copy(isLoading = event.isLoading) }
            is InitContract.Event.SetCompleteResult -> setEffect { InitContract.Effect.OnCompleteResult(oldState.result?.toSDKResult()) }
            is InitContract.Event.UpdateResult -> setState { oldState.copy(result = event.result) }
            is InitContract.Event.SetCancelResult -> setEffect { InitContract.Effect.OnCancelResult }
            is InitContract.Event.OnErrorResult -> setEffect { InitContract.Effect.OnErrorResult(event.sdkErrorResult) }
        }
    }
}
