/*
 * Renders the body of a category bottom sheet inside a caller's column: a heading, then a lazy
 * list of grocery categories capped at half the available height. CategoryBottomSheetContent lays
 * out the heading and list and passes the list's LazyListScope to populateCategories. That
 * function emits one GroceryCategoryListItem per index, each with a key from categoryKey. Category
 * taps and "see all" taps go straight to the caller's onCategorySelected and onDismiss.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.presentation.data.UIGroceryCategory

/**
 * Local extension for categories bottom sheet content.
 */
@Composable
internal fun ColumnScope.CategoryBottomSheetContent(
    categories: List<UIGroceryCategory>,
    onCategorySelected: (category: UIGroceryCategory) -> Unit,
    onDismiss: () -> Unit
) {

    val titleCategories = stringResource(id = R.string.categories)
    Text(
        text = titleCategories,
        modifier = Modifier.fillMaxWidth(),
        style = EvolvTheme.typography.heading.large,
        color = EvolvTheme.getPrimaryColor(),
        textAlign = TextAlign.Start,
    )

    // The list fills the width but takes at most half the height of its constraints, so a long
    // category list scrolls instead of filling the whole sheet.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(fraction = 0.5f)
            .background(color = EvolvTheme.colors.bg.primary.default),
        contentPadding = PaddingValues(top = EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
        content = {
            populateCategories(
                categories = categories,
                onCategorySelected = onCategorySelected,
                onDismiss = onDismiss,
                lazyListScope = this,
            )
        }
    )
}

/**
 * Lazy list keys must be unique, so the index is appended to the category's string form. Two equal
 * categories at positions 2 and 5 still get distinct keys ending in "_2" and "_5".
 */
private fun categoryKey(
    index: Int,
    category: UIGroceryCategory
) = "${category}_$index"

private fun populateCategories(
    categories: List<UIGroceryCategory>,
    onCategorySelected: (category: UIGroceryCategory) -> Unit,
    onDismiss: () -> Unit,
    lazyListScope: LazyListScope
) {
    // The category object itself is used as contentType, so only items with equal categories share
    // reusable compositions. GroceryCategoryListItem returns a function that is called here with
    // the item scope and the current index.
    lazyListScope.items(
        count = categories.size,
        key = { categoryKey(it, categories[it]) },
        contentType = { categories[it] },
        itemContent = { index ->

            GroceryCategoryListItem(
                categories = categories,
                onCategoryClick = onCategorySelected,
                onSeeAllClick = onDismiss,
                categoryKeys = categories
            )(this, index)
        }
    )
}
