/*
 * Lazy-list item content that draws a shimmer placeholder, with the loading flag fixed at
 * construction choosing which one.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

class LoadingItemContent(
    private val loading: Boolean
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // True gives the menu item shimmer; false gives the restaurants shimmer, padded sideways
        // by the theme's cat spacing and not at all vertically.
        if (loading)
            RestaurantMenuItemShimmer()
        else
            RestaurantsShimmer(
                modifier = Modifier.padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = 0.dp
                )
            )
    }
}
