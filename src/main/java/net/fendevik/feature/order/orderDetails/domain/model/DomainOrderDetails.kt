package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryOffer
import net.fendevik.feature.order.checkout.domain.model.cart.DomainInvoiceBeforeDiscount

@Serializable
data class DomainOrderDetails(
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
    val menuItemDetail: List<DomainMenuItemDetail>,
    val comboList: List<DomainComboItem>,
    val missingItemDetail: DomainMissingItemDetail?,
    val thirdPartyOrderDetails: List<DomainThirdPartyOrderDetails>,
    val invoiceBeforeDiscount: DomainInvoiceBeforeDiscount,
    val offerInvoice: DomainCartSummaryOffer?,
    val tips: List<DomainDriverTip>,
    val loyaltyAmount: Double,
    val couponAmount: Double,
    val hideInvoice: Boolean,
    val pickupLocationX: String,
    val pickupLocationY: String,
    val isLeap: Boolean,
    val newPaymentEnabled: Boolean,
    val userLocationCountryCode: String,
    val isPartnerOrder: Boolean,
    val partnerContactInfo: DomainPartnerContactInfo,
    val partnerOrderReceived: Boolean,
    val userAddress: String?,
) {

    /**
     * Helper Function to get 'Order Count', by combining:
     * 1. Menu Items quantity ('menuItemDetail'),
     * 2. Combos items quantity ('comboList'),
     * 3. third-party items quantity ('thirdPartyOrderDetails').
     * */
    fun getOrderCount(): Int {
        // For example, menu quantities 1 and 3 plus one combo of 2 give 6. Empty lists add 0.
        return menuItemDetail.sumOf { it.quantity } +
                comboList.sumOf { it.quantity } +
                thirdPartyOrderDetails.sumOf { it.quantity }
    }

    /**
     * Helper Function, check if the order is cancelled or not,
     * By checking the order status with the following rules:
     * 1. order is cancelled, if status is not blank and NOT Capital-> 'C', 'T', 'D', 'J', 'N',
     * 2. otherwise it is not cancelled.
     * */
    fun orderIsCancelled(): Boolean {
        // Exact, case-sensitive match: a lowercase "c" or a longer code like "CC" counts as
        // cancelled, and a blank status is never cancelled.
        return !orderStatus.isBlank() &&
                (orderStatus != "C" && orderStatus != "T" && orderStatus != "D" && orderStatus != "J" && orderStatus != "N")
    }

    /**
     * Helper Function to copy the already submitted missing items data
     * into the first matching menu item, or else into the first matching
     * combo item and third-party item.
     * */
    fun setMissingItemsDataIfAlreadySubmitted() {
        // Mutates the listed items in place. Nothing happens when missingItemDetail or its list is
        // null.
        missingItemDetail?.missingItemListResponse?.forEach { missingItem ->
            var checkedIfItemsInMissingItems = false
            val lineIdFound = menuItemDetail.any { it.orderLineItemMivId == missingItem.orderLineItemMivId }
            for (itemDetail in menuItemDetail) {
                // Matches by line id, or by name only when no menu item has that line id.
                if (itemDetail.orderLineItemMivId == missingItem.orderLineItemMivId ||
                    (!lineIdFound && itemDetail.menuItemName == missingItem.missingItemName)
                ) {
                    // An item counts as unfilled only when quantity, comment and price are all
                    // unset (0, empty, 0.0).
                    val itemDetailMissingItemsHaventData =
                        itemDetail.missingItemQuantity == 0 && itemDetail.missingItemComment.isEmpty() && itemDetail.missingItemPrice == 0.0

                    val itemDetailEqualToMissingItems =
                        itemDetail.menuOptionsList == missingItem.menuOptionList &&
                            itemDetail.choicesList == missingItem.choiceList &&
                            itemDetail.amount == missingItem.missingItemPrice

                    // An item already filled with other data is skipped, so calling this again
                    // does not overwrite it.
                    if (itemDetailMissingItemsHaventData || itemDetailEqualToMissingItems) {
                        checkedIfItemsInMissingItems = true
                        itemDetail.missingItemQuantity = missingItem.missingQuantity
                        itemDetail.missingItemComment = missingItem.comments
                        itemDetail.missingItemPrice = missingItem.missingItemPrice
                        // Each missing entry fills at most one menu item, the first eligible one.
                        break
                    }
                }
            }

            // Only when no menu item took the entry. The combo and third-party items are both
            // tried, so one entry can fill one of each.
            if (!checkedIfItemsInMissingItems) {
                comboList.firstOrNull { comboItem ->
                    comboItem.comboName == missingItem.missingItemName
                }?.let { comboItem ->
                    comboItem.missingItemCount = missingItem.missingQuantity
                    comboItem.missingComment = missingItem.comments
                    comboItem.missingItemPrice = missingItem.missingItemPrice
                }
                // Substring match on "nameEn - nameAr", so a short name can hit an unrelated item.
                thirdPartyOrderDetails.firstOrNull {
                    (it.nameEn + " - " + it.nameAr).contains(missingItem.missingItemName)
                }?.let {
                    it.missingItemQuantity = missingItem.missingQuantity
                    it.missingItemComment = missingItem.comments
                    it.missingItemPrice = missingItem.missingItemPrice
                }

            }
        }
    }

}
