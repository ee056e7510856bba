/*
 * Adds one lazy-list row per grocery category, each drawn by MarketCategoryItem with a click
 * handler built from the category, the shared home data and the navigation callback.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

fun LazyListScope.groceryCategoryItemContent(
    categories: List<UIGroceryCategory>,
    onCategoryClick: (HomeNavigationAction) -> Unit,
    homeData: PartnerWithMenuCategories
) {
    items(categories) { category ->
        // Create a stable onClick handler using the actual category
        val onClick: () -> Unit = remember(onCategoryClick, homeData, category) {
            @Suppress("UNCHECKED_CAST")
            (PartnerCategoryClickAction(
                /* onCategoryClick = */ onCategoryClick,
                /* homeData = */ homeData,
                /* category = */ category
            ) as () -> Unit)
        }

        MarketCategoryItem(
            category = category,
            onClick = onClick
        )
    }
}
