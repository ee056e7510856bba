/*
 * Maps one index of a flat list of grocery rows to Compose UI inside a lazy grid. Header rows
 * become a full-width, start-aligned title. Product rows become a GroceryItem whose increase,
 * decrease, remove and click callbacks are small action objects built from the shared onItemClick
 * and onItemAction lambdas. The caller owns the expanded and selected MutableState objects, which
 * are only passed through to the increase handler.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Renders one indexed entry of the grocery grid: either a section header
 * or a product item with its remembered click handlers.
 */
class GroceryItemsIndexedContent(
    private val items: List<GroceryBaseState>,
    private val showPrices: Boolean,
    private val showDescriptions: Boolean,
    private val showPhotos: Boolean,
    private val isEditable: Boolean,
    private val onItemClick: (Any?) -> Unit,
    private val onItemAction: (UIGroceryItem?) -> Unit,
    private val expandedState: MutableState<UIGroceryItem?>,
    private val selectedState: MutableState<Boolean>
) {
    /**
     * Draws the entry at index. GroceryBaseState subtypes other than HeaderItem and Product
     * draw nothing, and scope is not used.
     */
    @Composable
    fun renderItem(scope: LazyGridItemScope, index: Int) {
        // index must be within items; an out-of-range index throws before anything is drawn.
        val item = items[index]

        when (item) {
            is HeaderItem -> {
                Text(
                    text = item.title,
                    style = EvolvTheme.typography.heading.xSmall,
                    color = EvolvTheme.getPrimaryColor(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = EvolvTheme.spacing.cat),
                    textAlign = TextAlign.Start
                )
            }

            is Product -> {
                val product = item.groceryItem
                // Joins name and id with an underscore, so name Milk and id 42 give Milk_42.
                val menuItemKey = "${product.getItemName()}_${product.getItemId()}"

                // Each product is keyed by its name and id
                key(menuItemKey) {
                    // Handlers are remembered per item
                    val clickHandler = remember(
                        item,
                        showPhotos,
                        isEditable,
                        onItemClick,
                        onItemAction
                    ) {
                        // Rebuilt only when the item, showPhotos, isEditable or either callback
                        // changes. selectedState and expandedState are not remember keys, so the
                        // handler keeps the state objects it was first built with.
                        IncreaseClickHandler(
                            item,
                            showPhotos,
                            isEditable,
                            onItemClick,
                            onItemAction,
                            selectedState,
                            expandedState
                        )
                    }

                    // The decrease, remove and click actions each depend only on their callback
                    // and the row, so each is recreated only when those change.
                    val decreaseAction = remember(onItemClick, item) {
                        DecreaseItemCallbackAction(onItemClick, item)
                    }

                    val removeAction = remember(onItemClick, item) {
                        RemoveItemCallbackAction(onItemClick, item)
                    }

                    val itemClickedAction = remember(onItemAction, item) {
                        ItemClickedCallbackAction(onItemAction, item)
                    }

                    // showPrices is passed as showPrepTime and showDescriptions as showStepper.
                    // showPhotos is not passed here directly.
                    GroceryItem(
                        item = product,
                        showPrepTime = showPrices,
                        showStepper = showDescriptions,
                        onIncrease = clickHandler,
                        onDecrease = decreaseAction,
                        onRemove = removeAction,
                        onItemClicked = itemClickedAction,
                    )
                }
            }
        }
    }
}
