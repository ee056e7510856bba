/*
 * Suspend effect that either moves focus to the requester or, when focus is not wanted, empties
 * the text state, clears focus and hides the keyboard; the scope argument is not read.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

    class FocusOrDismissEffect(
        private val shouldRequestFocus: Boolean,
        private val focusRequester: FocusRequester,
        private val focusManager: FocusManager,
        private val keyboardController: SoftwareKeyboardController?,
        private val textState: MutableState<String>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (shouldRequestFocus) {
                focusRequester.requestFocus()
            } else {
                textState.value = ""
                focusManager.clearFocus()
                // The keyboard controller may be null, and then only the text and focus are
                // cleared.
                keyboardController?.hide()
            }
        }
    }
