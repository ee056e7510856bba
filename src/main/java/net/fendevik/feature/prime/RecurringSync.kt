/*
 * Copies a one-shot "recurring" value from SavedStateHandle into a Compose state. observeRecurring
 * observes the key with observeForever, and each change writes the value into recurringState and
 * then removes the key from the handle.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle

class RecurringSync(
    private val savedStateHandle: SavedStateHandle,
    private val recurringState: MutableState<String?>
) {
    fun observeRecurring() {
        savedStateHandle.getLiveData<String?>("recurring")
            .observeForever(FunctionObserver2 { onRecurringChanged(recurringState, savedStateHandle, it as String?) })
    }

    companion object {
        private fun onRecurringChanged(recurringState: MutableState<String?>, savedStateHandle: SavedStateHandle, recurring: String?) {
            recurringState.value = recurring
            savedStateHandle.remove<String?>("recurring")
        }
    }
}
