/*
 * Shows an order's line items inside one expandable card whose title carries the order count: all
 * menu items first, then combos, then third-party items, each as a compact CartCatalogOrderItem.
 * Prices and option counts are passed as remembered lambdas, formatted with the view model's
 * currencyHelper and the order's currency code. Dividers separate every pair of neighbouring
 * items, including across group boundaries, so only the very last item overall has none after it.
 * Tapping an image writes three MutableState holders supplied by the caller; this class only
 * writes them and never reads them.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.yellow
import net.fendevik.feature.order.core.ui.ExpandableCartItemsCard
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.CartCatalogOrderItem
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * The three MutableState holders belong to the caller and are shared by all image-click handlers,
 * so every tap overwrites the previous values.
 */
internal class OrderItemsSection(
    private val orderDetails: UiOrderDetails,
    private val viewModel: OrderDetailsViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val previewUrl: MutableState<String>,
    private val previewName: MutableState<String>
) {

    /**
     * Must run inside a LazyItemScope, so it is meant to be emitted as one item of a lazy list.
     */
    @Composable
    fun LazyItemScope.content() {
        ExpandableCartItemsCard(
            title = stringResource(R.string.lbl_item_count, orderDetails.getOrderCount()),
            content = {
                orderDetails.menuItemDetail.forEach { menuItem ->
                    val discount = menuItem.amount.takeIf { menuItem.hasDiscount }
                    // discount is non-null only when the item has a discount, and only its
                    // nullness is used; the discounted-price lambda itself formats amount. Without
                    // a discount, itemDiscountedPrice is null and itemOriginalTotalPrice falls
                    // back to amount.
                    CartCatalogOrderItem(
                        item = menuItem,
                        itemOriginalTotalPrice = remember(viewModel, menuItem, orderDetails) {
                            { menuItem.formatMenuItemOriginalPrice(viewModel, orderDetails) }
                        },
                        itemDiscountedPrice = discount?.run {
                            // The remember calls key on viewModel, the item and the order, so a
                            // changed item or order yields a new formatting lambda instead of a
                            // stale one.
                            remember(viewModel, menuItem, orderDetails) {
                                { menuItem.formatMenuItemPrice(viewModel, orderDetails) }
                            }
                        },
                        getOptionsCount = remember(viewModel, menuItem) {
                            { menuItem.countMenuItemOptions(viewModel) }
                        },
                        isCompact = true,
                        onImageClicked = remember {
                            { url, name -> openMenuItemPreview(dialogVisible, previewUrl, previewName, url, name) }
                        },
                    )
                    // Example: with two menu items and no combos or third-party items, only the
                    // first gets a divider; if any combo exists, the last menu item gets one too.
                    // The check uses equals against last(), so an earlier item equal to the last
                    // one also gets no divider.
                    if (orderDetails.menuItemDetail.last() != menuItem || orderDetails.comboList.isNotEmpty() || orderDetails.thirdPartyOrderDetails.isNotEmpty()) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = yellow
                        )
                    }
                }

                orderDetails.comboList.forEach { comboItem ->
                    CartCatalogOrderItem(
                        item = comboItem,
                        itemOriginalTotalPrice = remember(viewModel, comboItem, orderDetails) {
                            { comboItem.formatComboItemPrice(viewModel, orderDetails) }
                        },
                        isCompact = true,
                        onImageClicked = remember {
                            { url, name -> openComboItemPreview(dialogVisible, previewUrl, previewName, url, name) }
                        },
                    )
                    // Same rule for combos: the last combo gets a divider only when third-party
                    // items follow.
                    if (orderDetails.comboList.last() != comboItem || orderDetails.thirdPartyOrderDetails.isNotEmpty()) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = yellow
                        )
                    }
                }

                orderDetails.thirdPartyOrderDetails.forEach { thirdPartyItem ->
                    CartCatalogOrderItem(
                        item = thirdPartyItem,
                        itemOriginalTotalPrice = remember(viewModel, thirdPartyItem, orderDetails) {
                            { thirdPartyItem.formatThirdPartyPrice(viewModel, orderDetails) }
                        },
                        getOptionsCount = remember(thirdPartyItem) {
                            { thirdPartyItem.countThirdPartyOptions() }
                        },
                        isCompact = true,
                        onImageClicked = remember {
                            { url, name -> openThirdPartyPreview(dialogVisible, previewUrl, previewName, url, name) }
                        },
                    )
                    // Third-party items are the final group, so the divider depends only on the
                    // position within this list.
                    if (orderDetails.thirdPartyOrderDetails.last() != thirdPartyItem) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                            color = yellow
                        )
                    }
                }
            }
        )
    }

    /**
     * The three preview helpers do the same thing: mark the preview visible, then store the tapped
     * image URL and item name.
     */
    private fun openMenuItemPreview(
        dialogVisible: MutableState<Boolean>,
        previewUrl: MutableState<String>,
        previewName: MutableState<String>,
        imageUrl: String,
        menuItemName: String
    ) {
        dialogVisible.value = true
        previewUrl.value = imageUrl
        previewName.value = menuItemName
    }

    private fun openComboItemPreview(
        dialogVisible: MutableState<Boolean>,
        previewUrl: MutableState<String>,
        previewName: MutableState<String>,
        imageUrl: String,
        comboName: String
    ) {
        dialogVisible.value = true
        previewUrl.value = imageUrl
        previewName.value = comboName
    }

    private fun openThirdPartyPreview(
        dialogVisible: MutableState<Boolean>,
        previewUrl: MutableState<String>,
        previewName: MutableState<String>,
        imageUrl: String,
        menuItemName: String
    ) {
        dialogVisible.value = true
        previewUrl.value = imageUrl
        previewName.value = menuItemName
    }

    private fun UiMenuItemDetail.formatMenuItemPrice(
        viewModel: OrderDetailsViewModel,
        details: UiOrderDetails
    ): String = amount.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, details.currency)

    /**
     * Shows the pre-discount price when hasDiscount is set, otherwise amount. Example:
     * originalPrice 10 and amount 8 with a discount give the formatted 10; with no discount, the
     * formatted 8.
     */
    private fun UiMenuItemDetail.formatMenuItemOriginalPrice(
        viewModel: OrderDetailsViewModel,
        details: UiOrderDetails
    ): String = (originalPrice.takeIf { hasDiscount } ?: amount)
        .getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, details.currency)

    /**
     * Counts package name, size description and every menu option and choice that is neither null
     * nor blank. Example: packageName "A", sizeDesc null, options ["x", ""] and choices null give
     * "2". Null lists count as empty.
     */
    private fun UiMenuItemDetail.countMenuItemOptions(viewModel: OrderDetailsViewModel): String =
        listOf(packageName, sizeDesc)
            .plus(menuOptionsList.orEmpty())
            .plus(choicesList.orEmpty())
            .count { !it.isNullOrBlank() }.toString()

    /**
     * Combos and third-party items format their single price field as is, with no discount
     * fallback.
     */
    private fun UiComboItem.formatComboItemPrice(
        viewModel: OrderDetailsViewModel,
        details: UiOrderDetails
    ): String = price.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, details.currency)

    private fun UiThirdPartyOrderDetails.formatThirdPartyPrice(
        viewModel: OrderDetailsViewModel,
        details: UiOrderDetails
    ): String = price.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, details.currency)

    /**
     * Unlike the menu-item count, this counts every option entry, blank ones included.
     */
    private fun UiThirdPartyOrderDetails.countThirdPartyOptions(): String =
        options.size.toString()
}
