/*
 * Renders one row of a combo's missing-items list in a lazy list: the item with its formatted
 * price and edit callbacks, an optional note, and a divider. The class holds the shared list, view
 * model, read-only flag, section items and order-detail state, and invoke is called once per
 * index. Each callback object is built from the view model and the item and remembered with them
 * as keys, so recompositions reuse it until either changes.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.core.theme.yellow
import net.fendevik.feature.order.missingItems.presentation.ui.components.MissingItem
import net.fendevik.feature.order.missingItems.presentation.ui.components.MissingItemNote
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail

/**
 * orderDetailsState is read inside invoke, so a change in its value recomposes rows that format
 * prices with its currency.
 */
class MissingComboItemRow(
    val items: List<UiComboItem>,
    val viewModel: MissingItemViewModel,
    val readOnly: Boolean,
    val sectionItems: List<UiComboItem>?,
    val orderDetailsState: State<UiMissingItemsOrderDetail?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // Each row keeps its own comment state, seeded from its item, for its note to read.
        val rowComment = remember(item) { mutableStateOf(item.missingComment) }
        MissingItem(
            item = item,
            price = item.missingItemPrice.getFormattedPriceUsingCurrencyCode(
                viewModel.currencyHelper,
                (orderDetailsState.value?.currency ?: "")
            ),
            isReadOnly = readOnly,
            quantityEditable = remember(viewModel, item) {
                ComboContainsCheck(viewModel, item)
            },
            onToggle = remember(viewModel, item) {
                ComboToggle(viewModel, item)
            },
            onQuantityChange = remember(viewModel, item) {
                ComboCountSetter(viewModel, item)
            },
        )
        // The note shows for items the view model currently holds as selected, checked with the
        // item's equals, or for every row when readOnly is true, and then it is marked optional.
        if (viewModel.selectedMissingItems.value.contains(item) || readOnly) {

            MissingItemNote(
                userNote = rowComment.value,
                isOptional = readOnly,
                onNoteChanged = remember(rowComment, viewModel, item) {
                    // rowComment is a key too, so a new state, made when the item changes, gets a
                    // setter bound to it.
                    ComboNoteSetter(viewModel, item, rowComment)
                }
            )
        }
        // No divider after the last item of the list
        if (sectionItems?.last() != item) {
            // When sectionItems is null every row gets a divider; an empty list makes last() throw.
            Divider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = yellow
            )

        }
    }
}
