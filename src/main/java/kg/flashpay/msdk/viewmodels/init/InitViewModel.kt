/*
 * Polls an order's status and feeds the results to InitReducer through setEvent. checkStatus
 * launches a loop in viewModelScope that waits, requests the status and stores each non-null
 * result. It stops once a result is completed, sending an error event first if that result failed.
 * setCompleteResult and setCancelResult let the caller emit the final effects.
 */
package kg.flashpay.msdk.viewmodels.init

import androidx.lifecycle.viewModelScope
import kg.flashpay.msdk.core.Response
import kg.flashpay.msdk.domain.models.CheckStatusRequest
import kg.flashpay.msdk.domain.usecases.CheckStatusUseCase
import kg.flashpay.msdk.publicApi.toSDKErrorResult
import kg.flashpay.msdk.viewmodels.base.BaseViewModel
import kg.flashpay.msdk.viewmodels.base.Reducer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class InitViewModel(private val checkStatusUseCase: CheckStatusUseCase) :
    BaseViewModel<InitContract.State, InitContract.Event, InitContract.Effect>() {

    override val reducer: Reducer<InitContract.State, InitContract.Event, InitContract.Effect> = InitReducer()

    fun checkStatus(orderId: String, projectId: String, signature: String) {
        viewModelScope.launch {
            // Poll the status every 3 seconds until the operation is completed
            while (isActive) {
                // The wait comes before each request, so the first check runs only after 3000 ms.
                // Every call to checkStatus starts its own separate loop.
                delay(3000)
                val req = CheckStatusRequest(orderId, projectId, signature)
                when (val response = checkStatusUseCase.execute(req)) {
                    is Response.Success -> {
                        // A success with a null value skips to the next poll, and non-success
                        // responses fall through the empty else branch, so both are simply
                        // retried.
                        val result = response.value ?: continue
                        setEvent(InitContract.Event.UpdateResult(result))
                        if (result.isCompleted) {
                            if (result.isError) setEvent(
                                InitContract.Event.OnErrorResult(
                                    result.toSDKErrorResult()
                                )
                            )
                            // This cancels the launched coroutine, so isActive becomes false and
                            // the loop ends after the stored result and any error event.
                            cancel()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun setCompleteResult() {
        setEvent(InitContract.Event.SetCompleteResult)
    }

    fun setCancelResult() {
        setEvent(InitContract.Event.SetCancelResult)
    }
}
