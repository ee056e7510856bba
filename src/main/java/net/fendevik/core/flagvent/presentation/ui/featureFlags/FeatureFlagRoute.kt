package net.fendevik.core.flagvent.presentation.ui.featureFlags

import androidx.compose.runtime.Composable
import net.fendevik.core.flagvent.FeatureFlagsScreen

/**
 *
 * [FeatureFlagRoute] entry point to [FeatureFlagsScreen]
 * to be invoked when Navigating to user feature flag screen
 *
 * @param onDismissRequested callback to be invoked upon dismissing the screen
 *
 */
@Composable
fun FeatureFlagRoute(
    onDismissRequested: (Boolean) -> Unit,
) {
    // Passes the callback straight through; the Boolean it gets comes from FeatureFlagsScreen.
    FeatureFlagsScreen(
        onDismissRequested = onDismissRequested,
    )
}
