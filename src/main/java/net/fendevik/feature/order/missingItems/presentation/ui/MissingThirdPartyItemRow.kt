/*
 * Draws one lazy-list row for a missing third-party item: the shared MissingItem line with a price
 * formatted in the order's currency, a note for pending items or read-only comments, and a yellow
 * divider between rows. The price is formatted again on each composition from orderDetailState, so
 * a change to the order's currency changes the text. Actions are remembered per view model and
 * item. Unlike menu rows, the note follows viewModel.pendingItems rather than missingItems.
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
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

/**
 * Row of a missing third-party item with its optional note and a trailing divider.
 */
class MissingThirdPartyItemRow(
    private val items: List<UiThirdPartyOrderDetails>,
    private val viewModel: MissingItemViewModel,
    private val readOnly: Boolean,
    private val sectionItems: List<UiThirdPartyOrderDetails>?,
    private val orderDetailState: State<UiMissingItemsOrderDetail?>,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val uiThirdPartyOrderDetails = items[index]
        // Each row keeps its own comment state, started from this item's saved comment, so the
        // note below starts from it.
        val rowCommentState = remember(uiThirdPartyOrderDetails) { mutableStateOf(uiThirdPartyOrderDetails.missingItemComment) }
        val missingItemPrice = uiThirdPartyOrderDetails.missingItemPrice
        val uiMissingItemsOrderDetail = orderDetailState.value
        // A null order detail still formats the price, using an empty currency code instead of
        // skipping it.
        val currency = uiMissingItemsOrderDetail?.currency ?: ""
        val formattedPriceUsingCurrencyCode =
            missingItemPrice.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, currency)
        // Keyed on viewModel and the item, so a different item at this index gets new callbacks.
        val firstAction = remember(viewModel, uiThirdPartyOrderDetails) {
            ThirdPartyContainsCheck(viewModel, uiThirdPartyOrderDetails)
        }
        val secondAction = remember(viewModel, uiThirdPartyOrderDetails) {
            ThirdPartyToggle(viewModel, uiThirdPartyOrderDetails)
        }
        val changeAction = remember(viewModel, uiThirdPartyOrderDetails) {
            ThirdPartyQuantitySetter(viewModel, uiThirdPartyOrderDetails)
        }
        MissingItem(uiThirdPartyOrderDetails, formattedPriceUsingCurrencyCode, readOnly, firstAction, secondAction, changeAction)
        // In read-only rows, a comment of only whitespace shows no note.
        if (viewModel.pendingItems.value.contains(uiThirdPartyOrderDetails) || (readOnly && !rowCommentState.value.isBlank())) {
            val value = rowCommentState.value
            val noteChangeAction = remember(rowCommentState, viewModel, uiThirdPartyOrderDetails) {
                ThirdPartyNoteSetter(viewModel, uiThirdPartyOrderDetails, rowCommentState)
            }
            MissingItemNote(value, readOnly, noteChangeAction)
        }
        // The last item of the section gets a divider only when the order detail has a non-empty
        // comboList; with no combos, or a null detail, no divider is drawn. Matching uses equals,
        // so an earlier equal item also counts as last. A null sectionItems gives every row a
        // divider, while an empty one makes last() throw.
        if (sectionItems?.last() == uiThirdPartyOrderDetails) {
            val uiMissingItemsOrderDetail2 = orderDetailState.value
            if (uiMissingItemsOrderDetail2 != null) {
                val comboList = uiMissingItemsOrderDetail2.comboList
                if (comboList != null && !comboList.isEmpty()) {
                    Divider(modifier = Modifier.padding(vertical = 10.dp), color = yellow)
                }
            }
        } else {
            Divider(modifier = Modifier.padding(vertical = 10.dp), color = yellow)
        }
    }
}
