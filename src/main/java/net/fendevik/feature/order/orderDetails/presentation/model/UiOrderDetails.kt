/*
 * Holds one order's details for the presentation layer and prepares its missing-item data. Three
 * operations read the item lists: a quantity total across menu items, combos and third-party
 * items; a status check; and a pass that copies each already-submitted missing-item entry onto the
 * matching item in place. After that pass, updateMissingItemsPricesWithCurrency turns each menu
 * item's missing price into a display string using the order's currency code. It formats whatever
 * prices are present when it is called, so it should be called after the pass.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount

/**
 * Every property is val, but the missing-item methods change fields inside the listed items. A
 * copy() is shallow, so copies share those items and see the changes. The serialization plugin
 * requires each nested type to be serializable as well.
 */
@Serializable
data class UiOrderDetails(
    val branchId: Int,
    val orderId: Int,
    val driverId: Int,
    val delivered: Boolean,
    val orderStatus: String,
    val paymentMethod: String,
    val paymentMode: String,
    val restaurantName: String,
    val restaurantId: Int,
    val sendToSaned: Boolean,
    val checkoutUrl: String,
    val vatPercent: Double,
    val currency: String,
    val scheduleDateTime: Long,
    val showCreateMissingItem: Boolean,
    val useCustomerWallet: Boolean,
    val walletAmountToDeduct: Double,
    val deliveryLocationY: String,
    val deliveryLocationX: String,
    val orderCreatedDateTime: Long,
    val rejectionReason: String,
    val menuItemDetail: List<UiMenuItemDetail>,
    val comboList: List<UiComboItem>,
    val missingItemDetail: UiMissingItemDetail?,
    val thirdPartyOrderDetails: List<UiThirdPartyOrderDetails>,
    val invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
    val offerInvoice: UiCartSummaryOffer?,
    val tips: List<UiDriverTip>,
    val loyaltyAmount: Double,
    val couponAmount: Double,
    val hideInvoice: Boolean,
    val pickupLocationX: String,
    val pickupLocationY: String,
    val isLeap: Boolean,
    val newPaymentEnabled: Boolean,
    val userLocationCountryCode: String,
    val isPartnerOrder: Boolean,
    val partnerContactInfo: UiPartnerContactInfo,
    val partnerOrderReceived: Boolean,
    val userAddress: String?,
) {

    /**
     * Adds up the quantities from all three item lists. For example, menu quantities 1 and 3 plus
     * one combo of 2 give 6. Empty lists give 0.
     */
    fun getOrderCount(): Int {
        var count = 0
        menuItemDetail.forEach { count += it.quantity }
        comboList.forEach { count += it.quantity }
        thirdPartyOrderDetails.forEach { count += it.quantity }
        return count
    }

    /**
     * True only for a non-blank status outside the five listed codes. For example, "X" gives true,
     * while a blank status or "C" gives false.
     */
    fun orderIsCancelled(): Boolean {
        return orderStatus.isNotBlank() &&
                orderStatus != "C" &&
                orderStatus != "T" &&
                orderStatus != "D" &&
                orderStatus != "J" &&
                orderStatus != "N"
    }

    fun setMissingItemsDataIfAlreadySubmitted() {
        // Nothing happens when missingItemDetail or its response list is null. Each submitted
        // entry fills at most one menu item, because the first match returns to the next entry.
        missingItemDetail?.missingItemListResponse?.forEach { missingItemListResponse ->
            // A matching menu item ends the handling of this missing item; combos and
            // third-party items are only checked when no menu item matched.
            val lineIdFound = menuItemDetail.any { it.orderLineItemMivId == missingItemListResponse.orderLineItemMivId }
            for (menuItem in menuItemDetail) {
                // True when the item holds no missing-item data yet: zero quantity, an empty
                // comment and a zero price.
                val hasMissingItemFields =
                    menuItem.missingItemQuantity == 0 && menuItem.missingItemComment.isEmpty() && menuItem.missingItemPrice == 0.0
                // The item's amount is compared with the submitted missing price.
                val isOrderItemEqualsAlreadySubmittedItem = menuItem.menuOptionsList == missingItemListResponse.menuOptionList &&
                        menuItem.choicesList == missingItemListResponse.choiceList &&
                        menuItem.amount == missingItemListResponse.missingItemPrice
                // An item is matched by line id, or by name only when no item has that line id. An
                // empty item is filled outright, while one that already holds data is overwritten
                // only when its options, choices and amount equal the submitted entry.
                if ((menuItem.orderLineItemMivId == missingItemListResponse.orderLineItemMivId ||
                            !lineIdFound && menuItem.menuItemName == missingItemListResponse.missingItemName) && hasMissingItemFields
                ) {
                    menuItem.missingItemQuantity = missingItemListResponse.missingQuantity
                    menuItem.missingItemComment = missingItemListResponse.comments
                    menuItem.missingItemPrice = missingItemListResponse.missingItemPrice
                    return@forEach
                } else if ((menuItem.orderLineItemMivId == missingItemListResponse.orderLineItemMivId ||
                            !lineIdFound && menuItem.menuItemName == missingItemListResponse.missingItemName) && isOrderItemEqualsAlreadySubmittedItem
                ) {
                    menuItem.missingItemQuantity = missingItemListResponse.missingQuantity
                    menuItem.missingItemComment = missingItemListResponse.comments
                    menuItem.missingItemPrice = missingItemListResponse.missingItemPrice
                    return@forEach
                }
            }

            // The first combo whose name equals the entry name exactly takes the data. The
            // third-party loop below still runs afterwards, so one entry can fill both a combo and
            // a third-party item.
            for (combo in comboList) {
                if (combo.comboName == missingItemListResponse.missingItemName) {
                    combo.missingItemCount = missingItemListResponse.missingQuantity
                    combo.missingComment = missingItemListResponse.comments
                    combo.missingItemPrice = missingItemListResponse.missingItemPrice
                    break
                }
            }

            for (thirdPartyMenuItem in thirdPartyOrderDetails) {
                // Matching is by substring of the combined English and Arabic names. A short entry
                // name therefore matches the first item whose combined name contains it, even if
                // the names are not equal.
                if (
                    "${thirdPartyMenuItem.nameEn} - ${thirdPartyMenuItem.nameAr}"
                        .contains(missingItemListResponse.missingItemName)
                ) {
                    thirdPartyMenuItem.missingItemQuantity = missingItemListResponse.missingQuantity
                    thirdPartyMenuItem.missingItemComment = missingItemListResponse.comments
                    thirdPartyMenuItem.missingItemPrice = missingItemListResponse.missingItemPrice
                    break
                }
            }
        }
    }


    /**
     * Only menu items get a formatted string. Combos and third-party items are left unchanged,
     * even when the pass above filled their prices.
     */
    fun updateMissingItemsPricesWithCurrency(currencyHelper: CurrencyHelper) {
        menuItemDetail.forEach { menuItem ->
            menuItem.missingItemPriceWithCurrency = getItemPrice(
                currencyHelper = currencyHelper,
                price = menuItem.missingItemPrice,
                currency = this@UiOrderDetails.currency
            )
        }
         }

    private fun getItemPrice(
        currencyHelper: CurrencyHelper,
        price: Double,
        currency: String
    ): String {
        // Formatting is delegated to the CurrencyHelper extension, which receives the currency
        // code the caller passes in.
        return price.getFormattedPriceUsingCurrencyCode(
            currencyHelper = currencyHelper,
            currencyCode = currency
        )
    }
}
