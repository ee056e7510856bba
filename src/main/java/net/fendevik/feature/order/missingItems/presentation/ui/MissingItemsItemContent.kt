package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

/**
 * The rows of the three missing-items sections: each hands its one item to the section's row
 * renderer, with the whole section list for the trailing-divider rule. [listSize] and [item] are
 * the section size and the row's position in it.
 */
@Composable
internal fun LazyItemScope.MenuItemContent(
    listSize: Int,
    item: Int,
    menuItem: UiMenuItemDetail,
    orderDetail: State<UiMissingItemsOrderDetail?>,
    isReported: Boolean,
    viewModel: MissingItemViewModel,
) = MissingMenuItemRow(
    listOf(menuItem), isReported, viewModel,
    orderDetail.value?.menuItemDetail, orderDetail
)(this, 0)

@Composable
internal fun LazyItemScope.ThirdPartyItemContent(
    listSize: Int,
    item: Int,
    thirdPartyItem: UiThirdPartyOrderDetails,
    orderDetail: State<UiMissingItemsOrderDetail?>,
    isReported: Boolean,
    viewModel: MissingItemViewModel,
) = MissingThirdPartyItemRow(
    listOf(thirdPartyItem), viewModel, isReported,
    orderDetail.value?.thirdPartyOrderDetails, orderDetail
)(this, 0)

@Composable
internal fun LazyItemScope.ComboItemContent(
    listSize: Int,
    item: Int,
    comboItem: UiComboItem,
    orderDetail: State<UiMissingItemsOrderDetail?>,
    isReported: Boolean,
    viewModel: MissingItemViewModel,
) = MissingComboItemRow(
    listOf(comboItem), viewModel, isReported,
    orderDetail.value?.comboList, orderDetail
)(this, 0)
