/*
 * Renders one category from the list, picked by index, as a rounded attributes item. Tapping it
 * runs a CategorySelectAction built from that category, both callbacks and the selected list.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

class CategoryItemContent(
    private val categories: List<UiCategory>,
    private val onCategoryClick: (HomeEvent) -> Unit,
    private val onAttributeClick: (HomeNavigationAction) -> Unit,
    private val selectedIds: List<UiCategory>
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val category = categories[index]
        // All four inputs are remember keys, so the action and its lambda are rebuilt only when
        // one of them changes.
        val itemClick: () -> Unit = remember(onCategoryClick, category, onAttributeClick, selectedIds) {
            val action = CategorySelectAction(onCategoryClick, category, onAttributeClick, selectedIds);
            { action.invoke() }
        }
        RoundedAttributesItem(category, itemClick)
    }
}
