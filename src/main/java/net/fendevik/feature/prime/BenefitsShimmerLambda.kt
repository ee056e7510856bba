/*
 * Keeps a single composable lambda that passes the shimmer Brush straight to PrimeBenefitsShimmer.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

object BenefitsShimmerLambda {
    val `instance`: @Composable (Brush) -> Unit = { brush: Brush ->
        PrimeBenefitsShimmer(brush)
    }
}
