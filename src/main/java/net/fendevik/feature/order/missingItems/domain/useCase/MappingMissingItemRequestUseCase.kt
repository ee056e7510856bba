/*
 * Builds the presentation-layer missing-items request from an order's details and three lists of
 * lines marked missing: menu items, combos and third-party items. Each line becomes one
 * UiMissingItem priced per unit. The total starts at the delivery fee and grows by unit price
 * times missing count for each line.
 */
package net.fendevik.feature.order.missingItems.domain.useCase

import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.order.missingItems.presentation.model.UiMissingItem
import net.fendevik.feature.order.missingItems.presentation.model.UiMissingItemsRequest
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

class MappingMissingItemRequestUseCase(currencyHelper: CurrencyHelper) {
    companion object {
        fun createRequest(
            orderDetails: UiMissingItemsOrderDetail,
            missingItems: List<UiMenuItemDetail>,
            missingComboItems: List<UiComboItem>,
            missingUmcItems: List<UiThirdPartyOrderDetails>,
        ): UiMissingItemsRequest {
            // Items are appended in this order: menu items, then combos, then third-party items.
            val uiMissingItems = ArrayList<UiMissingItem>()

            // start from the delivery amount, then add the value of every missing item
            var invoiceAmount = orderDetails.invoiceBeforeDiscount.run {
                // Uses the offer invoice's delivery fee when offerInvoice and its delivery are
                // present, otherwise the pre-discount invoice's fee.
                orderDetails.offerInvoice?.delivery ?: delivery
            }

            // A line's amount covers the whole line, so dividing by the ordered quantity gives the
            // unit price: an amount of 30.0 with a quantity of 3 gives 10.0.
            missingItems.forEach { itemObject ->
                UiMissingItem(
                    amount = itemObject.amount / itemObject.quantity,
                    comment = itemObject.missingItemComment,
                    missingItemName = itemObject.menuItemName,
                    orderLineItemId = itemObject.orderLineItemId,
                    orderLineItemMivId = itemObject.orderLineItemMivId,
                    quantity = itemObject.missingItemQuantity,
                ).run {
                    uiMissingItems.add(this)
                    // Only the missing share is added: a unit price of 10.0 with a
                    // missingItemQuantity of 2 adds 20.0, so a delivery fee of 5.0 becomes 25.0.
                    invoiceAmount +=
                        (itemObject.amount / itemObject.quantity) * itemObject.missingItemQuantity
                }
            }
            // Combos pass their line id as a Long and a comboId, but no orderLineItemMivId.
            missingComboItems.forEach { itemObject ->
                UiMissingItem(
                    amount = itemObject.price / itemObject.quantity,
                    comment = itemObject.missingComment,
                    missingItemName = itemObject.comboName,
                    orderLineItemId = itemObject.orderLineItemId.toLong(),
                    comboId = itemObject.comboId.toInt(),
                    quantity = itemObject.missingItemCount,
                ).run {
                    uiMissingItems.add(this)
                    invoiceAmount +=
                        (itemObject.price / itemObject.quantity) * itemObject.missingItemCount
                }
            }
            // Third-party lines pass no ids, and their name joins the English and Arabic names
            // with " - ".
            missingUmcItems.forEach { itemObject ->
                UiMissingItem(
                    amount = itemObject.price / itemObject.quantity,
                    comment = itemObject.missingItemComment,
                    missingItemName = itemObject.nameEn + " - " + itemObject.nameAr,
                    quantity = itemObject.missingItemQuantity,
                ).run {
                    uiMissingItems.add(this)
                    invoiceAmount += (itemObject.price / itemObject.quantity) * itemObject.missingItemQuantity
                }
            }

            // totalAmount is the delivery fee plus the value of the missing lines, not the whole
            // order's invoice.
            return UiMissingItemsRequest(
                branchId = orderDetails.branchId,
                driverId = orderDetails.driverId,
                missingItems = uiMissingItems,
                orderId = orderDetails.orderId,
                totalAmount = invoiceAmount,
            )
        }
    }
}
