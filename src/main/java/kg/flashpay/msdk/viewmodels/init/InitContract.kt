/*
 * Defines the state, events and effects for the init flow, to plug into BaseViewModel and Reducer.
 * Events update loading or the result, or ask for a complete, cancel or error outcome, which goes
 * out as effects.
 */
package kg.flashpay.msdk.viewmodels.init

import kg.flashpay.msdk.domain.models.OperationResult
import kg.flashpay.msdk.publicApi.SDKErrorResult
import kg.flashpay.msdk.publicApi.SDKResult
import kg.flashpay.msdk.viewmodels.base.UiEffect
import kg.flashpay.msdk.viewmodels.base.UiEvent
import kg.flashpay.msdk.viewmodels.base.UiState

internal interface InitContract {
    data class State(
        val isLoading: Boolean,
        val result: OperationResult?
    ) : UiState {
        /**
         * The back button shows only when a result exists and reports it is completed. A null
         * result gives false.
         */
        val isBackButtonVisible = result?.isCompleted ?: false

        companion object {
            /**
             * Starting state: not loading and no result, so the back button is hidden.
             */
            val init: State = State(
                isLoading = false,
                result = null
            )
        }
    }

    sealed interface Effect : UiEffect {
        /**
         * Carries a nullable SDKResult, so completion can be reported without a result.
         */
        data class OnCompleteResult(val sdkResult: SDKResult?) : Effect
        data object OnCancelResult : Effect
        data class OnErrorResult(val sdkErrorResult: SDKErrorResult) : Effect
    }

    sealed interface Event : UiEvent {
        data class UpdateIsLoading(val isLoading: Boolean) : Event
        data class UpdateResult(val result: OperationResult) : Event
        /**
         * Has the same shape as the OnErrorResult effect, which lets an error event be passed on
         * as an effect unchanged.
         */
        data class OnErrorResult(val sdkErrorResult: SDKErrorResult) : Event
        data object SetCompleteResult : Event
        data object SetCancelResult : Event
    }
}
