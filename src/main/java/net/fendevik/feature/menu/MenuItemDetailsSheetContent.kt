/*
 * Shows an error view inside a column only when the details state has an error, and otherwise
 * shows nothing. Retrying sends RetryCartEvent through onEvent.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class MenuItemDetailsSheetContent(
    private val state: MenuItemDetailsState,
    private val onEvent: (MenuItemEvent) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        state.error?.let {
            MenuErrorView(
                screenError = it.toMenuError(),
                onRetry = ::invokeCloseAction
            )
        }
    }

    private fun invokeCloseAction(){
        onEvent(RetryCartEvent)
    }
}
