/*
 * Shows FeatureFlagRoute only while show is true; its result callback always dismisses first, then
 * restarts the app only when restart is true.
 */
package net.fendevik.feature.more

import androidx.compose.runtime.Composable
import net.fendevik.core.flagvent.presentation.ui.featureFlags.FeatureFlagRoute

@Composable
fun FeatureFlagsBottomSheet(
    show: Boolean,
    onDismissed: () -> Unit,
    restartApp: () -> Unit,
) {
    if (show) {
        FeatureFlagRoute { restart ->
            onDismissed()
            if (restart) restartApp()
        }
    }
}
