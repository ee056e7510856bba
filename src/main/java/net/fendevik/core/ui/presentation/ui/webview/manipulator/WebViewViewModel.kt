/*
 * Builds one WebViewState from the saved-state url and title entries at construction and exposes
 * it read-only, with nothing here updating it afterwards.
 */
package net.fendevik.core.ui.presentation.ui.webview.manipulator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WebViewViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val stateFlow = MutableStateFlow(
        WebViewState(
            url = savedStateHandle.get<String?>("url"),
            title = savedStateHandle.get<String?>("title").orEmpty(),
        ),
    )

    val state: StateFlow<WebViewState> get() = stateFlow.asStateFlow()
}
