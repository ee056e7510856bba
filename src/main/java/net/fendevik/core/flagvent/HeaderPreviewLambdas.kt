/*
 * Supplies a composable lambda that renders header with fixed sample text, no error and callbacks
 * that do nothing, so the header can be shown without real state.
 */
package net.fendevik.core.flagvent

import androidx.compose.runtime.Composable

internal object HeaderPreviewLambdas {

    internal val headerLambda: @Composable () -> Unit = {
        header(
            text = "Header",
            error = null,
            onValueChange = ::ignoreString,
            onFilterChange = ::ignoreFlag,
            refreshFeatureFlags = ::ignoreClick
        )
    }

    private fun ignoreString(value: String) {}
    private fun ignoreFlag(flag: FlagventBase?) {}
    private fun ignoreClick() = Unit
}
