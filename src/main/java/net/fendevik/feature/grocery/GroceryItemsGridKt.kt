package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Renders the grocery items grid: headers span the full row of three columns,
 * products take one cell each.
 *
 * ### Parameters:
 * - [gridItems]: Headers and products to display.
 * - [showPrices]: Whether to display product prices.
 * - [showDescriptions]: Whether to display product descriptions.
 * - [showPhotos]: Whether to display product photos.
 * - [lazyGridState]: State holder for the grid scroll position.
 * - [onEvent]: Callback for user actions.
 * - [onItemClick]: Callback for product clicks.
 * - [isEditable]: When true, the confirmation dialog is never shown.
 */
@Composable
fun GroceryItemsList(
    gridItems: List<GroceryBaseState>,
    showPrices: Boolean,
    showDescriptions: Boolean,
    showPhotos: Boolean,
    lazyGridState: LazyGridState,
    onEvent: (GroceryEffectMarker) -> Unit,
    onItemClick: (UIGroceryItem) -> Unit = {},
    isEditable: Boolean,
) {
    // Survives recomposition. It is set by onConfirmationRequired and cleared by every dialog
    // callback.
    val showDialog = remember { mutableStateOf(false) }
    // Holds the last product that asked for confirmation. Closing the dialog does not clear it;
    // only the next request replaces it.
    val selectedItem = remember { mutableStateOf<UIGroceryItem?>(null) }
    val spacing = EvolvTheme.spacing

    // The grid always has three columns, and the header span of 3 below depends on that to fill a
    // whole row.
    LazyVerticalGrid(
        state = lazyGridState,
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = spacing.turtle,
                end = spacing.turtle,
                bottom = spacing.frog,
            )
            .background(Color.Transparent),
        contentPadding = PaddingValues(
            bottom = spacing.elephant,
        ),
        verticalArrangement = Arrangement.spacedBy(spacing.fox),
        horizontalArrangement = Arrangement.spacedBy(spacing.frog),
    ) {
        // Keys include the position, so they stay unique even when titles or product ids repeat,
        // and an item that moves gets a new key. A header followed by four products lays out as a
        // header row, a row of three products, then one product.
        itemsIndexed(
            items = gridItems,
            key = { index, item ->
                when (item) {
                    is HeaderItem -> "header_${index}_${item.title}"
                    is Product -> "product_${index}_${item.groceryItem.getItemId()}"
                    else -> "item_$index"
                }
            },
            span = { _, item ->
                when (item) {
                    is HeaderItem -> GridItemSpan(3)
                    else -> GridItemSpan(1)
                }
            },
        ) { index, _ ->
            // A product that needs confirmation is stored in selectedItem and raises showDialog.
            GroceryItemsIndexedContent(
                items = gridItems,
                showPrices = showPrices,
                showDescriptions = showDescriptions,
                showPhotos = showPhotos,
                isEditable = isEditable,
                onItemClick = { event -> (event as? GroceryEffectMarker)?.let(onEvent) },
                onItemAction = { product -> product?.let(onItemClick) },
                expandedState = selectedItem,
                selectedState = showDialog,
            ).renderItem(this, index)
        }
    }

    // Confirming forwards the selected item to onEvent before closing the dialog.
    AgeConfirmationBottomSheet(
        showDialog.value && !isEditable,
        { showDialog.value = false },
        {
            // Reading the value once into a local lets the null check smart-cast it.
            val selected = selectedItem.value
            if (selected != null) {
                onEvent(GroceryItemActionWrapper(selected))
            }
            // The dialog is hidden before DialogConfirmed is sent, and that event is sent even
            // when no product was selected.
            showDialog.value = false
            onEvent(CartOpened)
        },
        { showDialog.value = false },
    )
}
