/*
 * Renders the promotional banner for the category at a given row of a lazy list; a click sends
 * CategoryClicked, with that category and the current expandedCategories, to onCategoryClick.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

class HomeCategoriesItems(
    private val categories: List<UiCategory>,
    private val onCategoryClick: (HomeEvent) -> Unit,
    private val expandedCategories: List<UiCategory>
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val category = categories[index]
        // The keyed remember reuses one click lambda until the callback, category or expanded list
        // changes.
        val onClick: () -> Unit = remember(onCategoryClick, category, expandedCategories) {
            {
                onCategoryClick(
                    CategoryClicked(
                        category = category,
                        expandedCategories = expandedCategories
                    )
                )
            }
        }
        PromotionalBannerItem(
            category = category,
            onClick = onClick
        )
    }
}
