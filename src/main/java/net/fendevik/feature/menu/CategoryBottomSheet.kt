/*
 * Builds a bottom-sheet body that lists menu categories: a heading, then a lazy column that takes
 * at most half the available height. Each row shows the category name and how many menu items it
 * has, with a divider between rows but none after the last one. Tapping a row first reports the
 * category's position in the list through onCategoryClick and then calls onDismiss.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

class CategoryBottomSheet(
    private val categories: List<MenuCategory2>,
    private val onCategoryClick: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) {

    /**
     * Content is a ColumnScope extension, so it can only be called inside a Column, such as a
     * sheet's content slot.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = stringResource(R.string.menu),
            modifier = Modifier.fillMaxWidth(),
            color = MenuThemeColors.primaryContentColor(EvolvTheme),
            style = EvolvTheme.typography.heading.large,
            textAlign = TextAlign.Start,
        )

        LazyColumn(
            contentPadding = PaddingValues(top = EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(EvolvTheme.colors.bg.primary.default)
        ) {
            // The LazyColumn receiver is passed explicitly as this@LazyColumn so that buildItems
            // adds its rows to this column's scope.
            buildItems(
                list = categories,
                onCategoryClick = onCategoryClick,
                onDismiss = onDismiss,
                lazyColumn = this@LazyColumn,
            )
        }
    }

    private fun buildItems(
        list: List<MenuCategory2>,
        onCategoryClick: (Int) -> Unit,
        onDismiss: () -> Unit,
        lazyColumn: LazyListScope
    ) {
        lazyColumn.items(
            count = list.size,
            key = { index -> itemKey(index, list[index]) },
            itemContent = { index ->
                val item = list[index]
                val onClick = remember(onCategoryClick, index, onDismiss) {
                    {
                        // The click lambda is remembered per callback pair and index, so
                        // recomposition reuses it until one of them changes; the value reported is
                        // the list position, not the categoryId.
                        onCategoryClick(index)
                        onDismiss()
                    }
                }

                CategoryItem(item.categoryName, item.menuList.size, onClick)
                if (index != list.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = EvolvTheme.spacing.bee
                            ),
                        color = EvolvTheme.colors.surface.secondary.default
                    )
                }
            }
        )
    }

    private fun itemKey(index: Int, item: MenuCategory2): Any {
        // Keys join categoryId and position, so id 7 at index 2 gives "7_2" and a repeated id
        // still gets a distinct key.
        return "${item.categoryId}_$index"
    }
}
