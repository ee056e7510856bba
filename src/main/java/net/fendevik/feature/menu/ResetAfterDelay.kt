/*
 * Clears a flag one second after another flag is set; does nothing when the trigger is false.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

private suspend fun ResetAfterDelay(
    triggerState: State<Boolean>,
    resetState: MutableState<Boolean>
) {
    if (triggerState.value) {
        delay(1000)
        resetState.value = false
    }
}
