package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A ViewModel responsible for managing a countdown timer.
 *
 * This class handles the logic for initiating and updating a countdown timer,
 * and exposes the state of the timer for use in the UI.
 *
 * @property mainDispatcher The CoroutineDispatcher used for executing the timer logic.
 * @property ioDispatcher The IO CoroutineDispatcher.
 */
class CountdownViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        CountDownState(),
    )
    /**
     * This is the mutable flow itself, so callers can write to it as well as read it.
     */
    val state = mutableState

    /**
     * Starts the countdown timer with the given duration.
     *
     * This function launches a coroutine on the main dispatcher to handle the timer logic.
     */
    fun startTimer(event: StartTimer) {
        // Each call launches a new coroutine and no earlier timer is cancelled, so repeated calls
        // run side by side.
        viewModelScope.launch(mainDispatcher) {
            CountdownTimerAction(
                viewModel = this@CountdownViewModel,
                timerPeriodSeconds = event.timerPeriodSeconds,
            ).invoke()
        }
    }
}
