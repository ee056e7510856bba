/*
 * Draws the plan shimmer with a caller-given brush, expanded only when isActiveSubscribed exists
 * and isShowing is true.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

class PrimeBrushContent(
    private val state: PrimeState
) {
    @Composable
    operator fun invoke(brush: Brush) {
        PrimePlanShimmer(brush = brush, isExpanded = state.isActiveSubscribed?.isShowing == true)
    }
}
