/*
 * Holds one lazy-list item lambda that wraps the benefits shimmer placeholder in BaseShimmer.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object BenefitsShimmerItemLambda {
    val instance: @Composable LazyItemScope.() -> Unit = { BaseShimmer(BenefitsShimmerLambda.instance) }
}
