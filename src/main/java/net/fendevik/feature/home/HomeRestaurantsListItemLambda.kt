/*
 * Exposes a lazy-list item lambda that renders the restaurants shimmer placeholder.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object HomeRestaurantsListItemLambda {
    val footerLambda: @Composable LazyItemScope.() -> Unit = {
        RestaurantsShimmer()
    }
}
