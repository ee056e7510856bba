/*
 * Lays out the feature-flag sheet as a header with the title and current state, followed by either
 * an empty view or the flag list. Header callbacks become FeatureFlagsEvent values sent to
 * onAction: text input as TextFlagChange, filter changes as FilterChange, and the refresh callback
 * as CloseEvent.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class FeatureFlagsSheetContent(
    private val title: String,
    private val uiState: FlagventBase?,
    private val onAction: (FeatureFlagsEvent) -> Unit,
    private val flags: List<FeatureFlagUi>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header(
                text = title,
                error = uiState,
                onValueChange = { onAction(TextFlagChange(it)) },
                onFilterChange = { onAction(FilterChange(it)) },
                refreshFeatureFlags = { onAction(CloseEvent) }
            )

            // The choice depends only on the flags list; uiState does not affect it.
            if (flags.isEmpty()) {
                EmptyView()
            } else {
                FeatureFlagsList(
                    flags = flags,
                    onEvent = onAction,
                )
            }
        }
    }
}
