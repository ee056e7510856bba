package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import net.fendevik.core.ui.presentation.data.UIGroceryCategory

fun LazyListScope.groceryCategoryItemContent(
    categories: List<UIGroceryCategory>,
    onCategoryClick: (PartnerWithMenuCategories) -> Unit,
    homeData: PartnerWithMenuCategories
) {
    // Each category becomes one row; an empty list adds no rows.
    items(categories) { category ->
        // Create a stable onClick handler using the actual category
        val onClick: () -> Unit = remember(onCategoryClick, homeData, category) {
            // Keying remember on all three inputs rebuilds this action whenever any of them
            // changes, so the row never keeps a stale category.
            PartnerCategoryClickAction(
                onCategoryClick = onCategoryClick,
                homeData = homeData,
                category = category
            )
        }

        MarketCategoryItem(
            category = category,
            onClick = onClick
        )
    }
}
