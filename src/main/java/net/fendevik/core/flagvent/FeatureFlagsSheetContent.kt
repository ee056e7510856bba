package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Holds the sheet's state. All user actions go out through the single onAction callback.
 */
internal class FeatureFlagsSheetContent(
    private val title: String,
    private val uiState: ErrorMessage,
    private val onAction: (TextFlagEvent) -> Unit,
    private val flags: List<FeatureFlagDomain>
) {
    /**
     * This is an extension on ColumnScope, so it can only be called from inside a Column-like
     * parent.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header(
                title = title,
                uiState = uiState,
                onErrorDismiss = { onAction(TextFlagChange(it)) },
                onTextChange = { onAction(FlagValueWrapper(it)) },
                onRetryClick = { onAction(CloseEvent) }
            )

            // An empty flag list shows EmptyView in place of the list.
            if (flags.isEmpty()) {
                EmptyView()
            } else {
                FeatureFlagsList(
                    flags = flags,
                    onAction = onAction,
                )
            }
        }
    }
}
