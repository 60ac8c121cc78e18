/*
 * Base for screen view models: setEvent hands each event to the subclass's reducer inside
 * viewModelScope, and uiState and effect just expose the reducer's own flows. The reducer must be
 * ready before these getters or setEvent are first used.
 */
package kg.flashpay.msdk.viewmodels.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal abstract class BaseViewModel<State : UiState,  Event : UiEvent, Effect : UiEffect> : ViewModel(), KoinComponent {
    protected abstract val reducer: Reducer<State, Event, Effect>

    val currentUiState: State
        get() = uiState.value

    val uiState: StateFlow<State>
        get() = reducer.uiState

    val effect: Flow<Effect>
        get() = reducer.effect

    /**
     * Each event gets its own coroutine, and the state is read when that coroutine runs, so if
     * reduce suspends, later events may be reduced before earlier ones finish.
     */
    fun setEvent(event: Event) {
        viewModelScope.launch {
            reducer.reduce(currentUiState, event)
        }
    }

    /**
     * Collection lasts until viewModelScope is cancelled when the view model is cleared.
     */
    fun <T> collect(flow: Flow<T>, collect: (T) -> Unit) {
        viewModelScope.launch {
            flow.collect {
                collect(it)
            }
        }
    }
}
