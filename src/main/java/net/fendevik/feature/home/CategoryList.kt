/*
 * Returns a lazy item content lambda that renders the category at the given index and reports
 * clicks on it.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

/**
 * An index past the list renders nothing, and a null callback makes clicks do nothing.
 */
fun CategoryList(
    categories: List<UiCategory>,
    onCategoryClick: ((UiCategory) -> Unit)?,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    categories.getOrNull(index)?.let { category ->
        category.CategoryItem(
            onCategoryClicked = {
                onCategoryClick?.invoke(category)
            },
            0,
        )
    }
}
