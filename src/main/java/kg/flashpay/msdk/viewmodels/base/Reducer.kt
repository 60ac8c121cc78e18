/*
 * Keeps screen state in a StateFlow and sends one-off effects through a channel with no buffer.
 * Subclasses implement reduce and call setState or setEffect from it.
 */
package kg.flashpay.msdk.viewmodels.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal abstract class Reducer<State : UiState, Event : UiEvent, Effect : UiEffect>(initialState: State) {
    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    internal val uiState: StateFlow<State> = _uiState.asStateFlow()

    private val _effect: Channel<Effect> = Channel()
    internal val effect: Flow<Effect> = _effect.receiveAsFlow()

    /**
     * New state is built from the latest stored value, not from the oldState that was passed to
     * reduce.
     */
    protected fun setState(reduce: State.() -> State) {
        val newState = _uiState.value.reduce()
        _uiState.value = newState
    }

    /**
     * Suspends until a collector takes the effect, because the default Channel has no buffer. Each
     * effect reaches only one collector.
     */
    protected suspend fun setEffect(builder: () -> Effect) {
        _effect.send(builder())
    }

    abstract suspend fun reduce(oldState: State, event: Event)
}
