/*
 * Draws one lazy-list row for a missing menu item: the shared MissingItem line, a note that can be
 * edited or only read, then a yellow divider that depends on the item's position and on the other
 * sections in the order detail. The row object holds the lists and state it reads, and invoke is
 * called with an index into items for each row. Callbacks are remembered per view model and item,
 * so recompositions reuse them while both stay equal.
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
import net.fendevik.feature.order.core.theme.yellow
import net.fendevik.feature.order.missingItems.presentation.ui.components.MissingItem
import net.fendevik.feature.order.missingItems.presentation.ui.components.MissingItemNote
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail

/**
 * Row of a missing menu item with its optional note and a trailing divider.
 */
class MissingMenuItemRow(
    private val items: List<UiMenuItemDetail>,
    private val readOnly: Boolean,
    private val viewModel: MissingItemViewModel,
    private val sectionItems: List<UiMenuItemDetail>?,
    private val orderDetailState: State<UiMissingItemsOrderDetail?>,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An index outside items throws here, before anything is drawn.
        val uiMenuItemDetail = items[index]
        // Each row keeps its own comment state, started from this item's saved comment, so the
        // note below starts from it.
        val rowCommentState = remember(uiMenuItemDetail) { mutableStateOf(uiMenuItemDetail.missingItemComment) }
        val missingItemPriceWithCurrency = uiMenuItemDetail.missingItemPriceWithCurrency
        // Keyed on viewModel and the item, so a different item at this index gets new callbacks
        // instead of ones bound to the old item.
        val firstAction = remember(viewModel, uiMenuItemDetail) {
            MenuItemContainsCheck(viewModel, uiMenuItemDetail)
        }
        val secondAction = remember(viewModel, uiMenuItemDetail) {
            MenuItemToggle(viewModel, uiMenuItemDetail)
        }
        val changeAction = remember(viewModel, uiMenuItemDetail) {
            MenuItemQuantitySetter(viewModel, uiMenuItemDetail)
        }
        MissingItem(uiMenuItemDetail, missingItemPriceWithCurrency, readOnly, firstAction, secondAction, changeAction)
        // The note shows for an item in the view model's missingItems, or in read-only mode when
        // the saved comment has text; for example, readOnly with a comment of only spaces hides
        // it.
        if (viewModel.missingItems.value.contains(uiMenuItemDetail) || (readOnly && !rowCommentState.value.isBlank())) {
            val value = rowCommentState.value
            // Receives rowCommentState, the same state that value is read from just above.
            val noteChangeAction = remember(rowCommentState, viewModel, uiMenuItemDetail) {
                MenuItemNoteSetter(viewModel, uiMenuItemDetail, rowCommentState)
            }
            MissingItemNote(value, readOnly, noteChangeAction)
        }
        // Equality, not position, decides the last item, so an earlier equal item also counts as
        // last; a null sectionItems sends every row to the else branch, and an empty one makes
        // last() throw. For the last item, a divider appears only when comboList is non-empty, or
        // when there are no combos but there are third-party items.
        if (sectionItems?.last() == uiMenuItemDetail) {
            val uiMissingItemsOrderDetail = orderDetailState.value
            val comboList = uiMissingItemsOrderDetail?.comboList
            if (comboList == null || comboList.isEmpty()) {
                val uiMissingItemsOrderDetail2 = orderDetailState.value
                if (uiMissingItemsOrderDetail2 != null) {
                    val thirdPartyOrderDetails = uiMissingItemsOrderDetail2.thirdPartyOrderDetails
                    if (thirdPartyOrderDetails != null && !thirdPartyOrderDetails.isEmpty()) {
                        Divider(modifier = Modifier.padding(vertical = 10.dp), color = yellow)
                    }
                }
            } else {
                Divider(modifier = Modifier.padding(vertical = 10.dp), color = yellow)
            }
        } else {
            Divider(modifier = Modifier.padding(vertical = 10.dp), color = yellow)
        }
    }
}
