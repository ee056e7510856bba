/*
 * Lays out grocery items in a three-column lazy grid with theme spacing. The grid content calls
 * buildGroceryItems, which creates one GroceryItemsContentLambda holding all inputs and registers
 * one cell per item; each cell calls that shared object with its own index. Keys combine the item
 * id with the index, and every cell reports a null content type.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.fendevik.evolv.foundation.theme.EvolvTheme

class GroceryItemsGrid(
    val items: List<UIGroceryItem>,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val isAvailable: Boolean,
    val isInStock: Boolean,
    val onItemClick: ((UIGroceryItem) -> Unit)?,
    val onAddClick: (UIGroceryItem) -> Unit,
    val onRemoveClick: (String) -> Unit,
    val onSelect: (String) -> Unit,
    val expanded: MutableState<UIGroceryItem?>,
    val quantity: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // Fills the available space, inset by the theme's cat spacing; the transparent background
        // draws nothing over the parent.
        val emptyGridModifier = Modifier
            .fillMaxSize()
            .padding(EvolvTheme.spacing.cat)
            .background(Color.Transparent)

        // Fixed(3) gives exactly three columns whatever the width; rows are spaced by fox and
        // columns by frog.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = emptyGridModifier,
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.fox),
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
            content = {
                buildGroceryItems(
                    items = items,
                    isEnabled = isEnabled,
                    isVisible = isVisible,
                    isAvailable = isAvailable,
                    isInStock = isInStock,
                    onItemClick = onItemClick,
                    onAddClick = onAddClick,
                    onRemoveClick = onRemoveClick,
                    onSelect = onSelect,
                    expanded = expanded,
                    quantity = quantity
                )
            }
        )
    }

    fun LazyGridScope.buildGroceryItems(
        items: List<UIGroceryItem>,
        isEnabled: Boolean,
        isVisible: Boolean,
        isAvailable: Boolean,
        isInStock: Boolean,
        onItemClick: ((UIGroceryItem) -> Unit)?,
        onAddClick: (UIGroceryItem) -> Unit,
        onRemoveClick: (String) -> Unit,
        onSelect: (String) -> Unit,
        expanded: MutableState<UIGroceryItem?>,
        quantity: MutableState<Boolean>
    ) {
        // Shared by every cell, so cells differ only in the index they pass when invoking it.
        val itemContent = GroceryItemsContentLambda(
            items = items,
            isEnabled = isEnabled,
            isVisible = isVisible,
            isAvailable = isAvailable,
            isInStock = isInStock,
            onItemClick = onItemClick,
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            onSelect = onSelect,
            expanded = expanded,
            quantity = quantity
        )
        items(
            count = items.size,
            key = { index -> key(index, items[index]) },
            contentType = ItemIndexLambda(items),
            itemContent = { index -> itemContent(this, index) }
        )
    }

    /**
     * Example: item id "a7" at index 2 gives key "a7_2". The index keeps keys unique even when ids
     * repeat, but an item that moves to another index gets a new key and loses its remembered cell
     * state.
     */
    fun key(idx: Int, item: UIGroceryItem): Any =
        "${item.getItemId()}_$idx"
}
