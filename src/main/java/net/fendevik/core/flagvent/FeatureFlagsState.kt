/*
 * Holds one snapshot of the screen. The defaults give the loading state before any flags arrive.
 */
package net.fendevik.core.flagvent

internal data class FeatureFlagsState(
    val loading: Boolean = true,
    val flags: List<FeatureFlagUi>? = null,
    val searchText: String = "",
    val filter: FlagventBase? = null,
    val shouldRestart: Boolean? = null,
)
