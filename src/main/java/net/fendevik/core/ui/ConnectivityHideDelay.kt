package net.fendevik.core.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * When [visibleTarget] is false, [visibleState] is set to true right away;
 * otherwise it is set to false after a two-second delay.
 */
internal class ConnectivityHideDelay(
    private val visibleTarget: Boolean,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        if (!visibleTarget) {
            visibleState.value = true
        } else {
            // If the coroutine is cancelled during this wait, visibleState keeps its current
            // value.
            delay(2000)
            visibleState.value = false
        }
    }
}
