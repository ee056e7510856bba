/*
 * Either focuses the search field or resets it, depending on a flag.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun SearchFieldFocusEffect(
    shouldRequestFocus: Boolean,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    queryState: MutableState<String>
) {
    if (shouldRequestFocus) {
        focusRequester.requestFocus()
    } else {
        // Leaving the field discards the query, so reopening starts with empty text.
        queryState.value = ""
        focusManager.clearFocus()
        // A null controller just skips hiding the keyboard.
        keyboardController?.hide()
    }
}
