/*
 * Renders one grid cell: it takes the item at the given index, wraps its callbacks in remembered
 * action objects and hands them to GroceryItem, with isEnabled driving showPrepTime and isVisible
 * driving showStepper.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class GroceryItemsContentLambda(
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
    val quantity: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items; the grid supplies only indices below items.size.
        val item = items[index]

        val enabled = isEnabled
        val visible = isVisible

        // Rebuilt only when a listed key changes; expanded and quantity are not keys, so the
        // remembered action keeps the state objects it captured when built.
        val onClick = remember(item, isAvailable, isInStock, onItemClick, onAddClick) {
            ItemClickAction(
                item,
                isAvailable,
                isInStock,
                onItemClick,
                onAddClick,
                expanded,
                quantity
            )
        }

        val onOptionsClickCb = remember(onRemoveClick, item) { DetailsClickAction(onRemoveClick, item) }
        val onShowTagsSelectCb =
            remember(onSelect, item) { OptionClickAction(onSelect, item) }
        val onAddClickCallback =
            remember(onAddClick, item) { ItemSelectAction(onAddClick, item) }
        // onIncrease gets the ItemClickAction, onDecrease the onAddClick wrapper, onRemove the
        // onRemoveClick wrapper and onItemClicked the onSelect wrapper.
        GroceryItem(
            item = item,
            showPrepTime = enabled,
            showStepper = visible,
            onIncrease = onClick,
            onDecrease = onAddClickCallback,
            onRemove = onOptionsClickCb,
            onItemClicked = onShowTagsSelectCb
        )
    }
}
