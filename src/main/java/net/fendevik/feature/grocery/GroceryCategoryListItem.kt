/*
 * Draws one row of a lazy grocery category list. The caller passes the row index to invoke, which
 * looks up that category and shows it as a CategoryItem. The row's click handler is a remembered
 * CategorySelectCallback. Every row except the last gets an indented divider below it.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.sharedcomponent.listitems.category.CategoryItem

class GroceryCategoryListItem(
    val categories: List<UIGroceryCategory>,
    val onCategoryClick: (UIGroceryCategory) -> Unit,
    val onSeeAllClick: () -> Unit,
    val categoryKeys: List<Any?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // The index must be valid for categories, or this lookup throws.
        val category = categories[index]

        CategoryItem(
            categoryName = category.categoryName,
            categoryIcon = category.image,
            onClick = remember(onCategoryClick, category, onSeeAllClick) {
                // Keyed on all three inputs, so the callback object is rebuilt only when one of
                // them changes, not on every recomposition.
                CategorySelectCallback(
                    onCategoryClick,
                    category,
                    onSeeAllClick
                )
            }
        )

        // The last-row test uses categoryKeys, not categories. For example, with three keys, rows
        // 0 and 1 get a divider and row 2 does not.
        if (index != categoryKeys.lastIndex) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = EvolvTheme.spacing.bee),
                color = EvolvTheme.colors.surface.secondary.default
            )
        }
    }
}
