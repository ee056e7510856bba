/*
 * Draws one category's pill tab in a lazy list, highlighted when its index equals selectedIndex;
 * tapping passes that index to onSelect.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fendevik.evolv.components.pillTab.PillTab

@Composable
fun LazyItemScope.PillTabItemRenderer(
    index: Int,
    items: List<CategoryItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // index must lie within items.
    val item = items[index]
    val selected = selectedIndex == index

    PillTab(
        text = item.categoryName.orEmpty(),
        selected = selected,
        onClick = { onSelect(index) },
    )
}
