package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PrimeScreenLambda4 {
    /**
     * Loading placeholder for a list item: the base shimmer drawing the benefits shimmer content.
     */
    val instance: @Composable LazyItemScope.() -> Unit = { BaseShimmer(PrimeScreenLambda3.instance) }
}
