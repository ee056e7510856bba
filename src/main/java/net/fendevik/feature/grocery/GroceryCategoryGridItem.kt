/*
 * Draws one grocery category cell of a lazy grid, looking up the category by index and passing its
 * image, name and a click action.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.fendevik.core.ui.presentation.data.UIGroceryCategory

internal class GroceryCategoryGridItem(
    private val categories: List<UIGroceryCategory>,
    private val onCategoryClick: (UIGroceryCategory) -> Unit,
) {

    /**
     * index must lie within categories. The click action is remembered per callback and category,
     * so recomposition reuses it until either changes.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val category = categories[index]
        GroceryCategoryItem(
            categoryImg = category.image,
            categoryName = category.categoryName,
            onCategoryClicked = remember(onCategoryClick, category) { CategoryClickAction(onCategoryClick, category) }
        )
    }
}
