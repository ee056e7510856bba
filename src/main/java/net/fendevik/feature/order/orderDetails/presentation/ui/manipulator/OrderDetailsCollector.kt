/*
 * Turns each order-details value from the repository flow into the UI model and decides where the
 * viewModel should show it. Each emission is copied field by field into UiOrderDetails. Its status
 * and creation time then decide whether it goes to activeOrderState as a sticky order or to
 * orderDetailsState for normal display. After the state is written, it may start a favourite-order
 * lookup, refreshes the wallet balance and calls onSuccess. Last, it selects the driver tip whose
 * amount matches the invoice tip.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiLoyalty
import net.fendevik.feature.order.orderDetails.domain.model.DomainOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiPartnerContactInfo
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetailsOptions
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.ActiveOrderState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Passed to collect in OrderDetailsFetcher.fetch, after the onStart and catchError collectors. Its
 * only fields are the viewModel it writes into and the onSuccess callback, so separate emissions
 * share nothing here beyond viewModel state.
 */
internal class OrderDetailsCollector(
    private val viewModel: OrderDetailsViewModel,
    private val onSuccess: () -> Unit
) : FlowCollector<DomainOrderDetails> {

    /**
     * Runs once per emitted value and always in this order: map, sticky decision, state writes,
     * optional favourite lookup, wallet refresh, onSuccess, tip selection. A later emission
     * overwrites the state the earlier one set.
     */
    override suspend fun emit(value: DomainOrderDetails) {
        // This is a field-by-field copy under the same names. A null missingItemDetail,
        // offerInvoice or loyalty stays null.
        val uiOrderDetails = UiOrderDetails(
            branchId = value.branchId,
            orderId = value.orderId,
            driverId = value.driverId,
            delivered = value.delivered,
            orderStatus = value.orderStatus,
            paymentMethod = value.paymentMethod,
            paymentMode = value.paymentMode,
            restaurantName = value.restaurantName,
            restaurantId = value.restaurantId,
            sendToSaned = value.sendToSaned,
            checkoutUrl = value.checkoutUrl,
            vatPercent = value.vatPercent,
            currency = value.currency,
            scheduleDateTime = value.scheduleDateTime,
            showCreateMissingItem = value.showCreateMissingItem,
            useCustomerWallet = value.useCustomerWallet,
            walletAmountToDeduct = value.walletAmountToDeduct,
            deliveryLocationY = value.deliveryLocationY,
            deliveryLocationX = value.deliveryLocationX,
            orderCreatedDateTime = value.orderCreatedDateTime,
            rejectionReason = value.rejectionReason,
            menuItemDetail = value.menuItemDetail.map { item ->
                UiMenuItemDetail(
                    menuItemId = item.menuItemId,
                    orderLineItemId = item.orderLineItemId,
                    orderLineItemMivId = item.orderLineItemMivId,
                    choicesAr = item.choicesAr,
                    choices = item.choices,
                    menuOption = item.menuOption,
                    menuOptionAr = item.menuOptionAr,
                    packageName = item.packageName,
                    sizeDesc = item.sizeDesc,
                    menuItemName = item.menuItemName,
                    image = item.image,
                    quantity = item.quantity,
                    amount = item.amount,
                    menuItemVariantTypeDesc = item.menuItemVariantTypeDesc,
                    missingItemComment = item.missingItemComment,
                    missingItemQuantity = item.missingItemQuantity,
                    hasDiscount = item.hasDiscount,
                    originalPrice = item.originalPrice
                )
            },
            comboList = value.comboList.map { item ->
                UiComboItem(
                    orderLineItemId = item.orderLineItemId,
                    comboId = item.comboId,
                    comboName = item.comboName,
                    quantity = item.quantity,
                    price = item.price,
                    comboItems = item.comboItems.map { cItem ->
                        UiMenuItemDetail(
                            menuItemId = cItem.menuItemId,
                            orderLineItemId = cItem.orderLineItemId,
                            orderLineItemMivId = cItem.orderLineItemMivId,
                            choicesAr = cItem.choicesAr,
                            choices = cItem.choices,
                            menuOption = cItem.menuOption,
                            menuOptionAr = cItem.menuOptionAr,
                            packageName = cItem.packageName,
                            sizeDesc = cItem.sizeDesc,
                            menuItemName = cItem.menuItemName,
                            image = cItem.image,
                            quantity = cItem.quantity,
                            amount = cItem.amount,
                            menuItemVariantTypeDesc = cItem.menuItemVariantTypeDesc,
                            missingItemComment = cItem.missingItemComment,
                            missingItemQuantity = cItem.missingItemQuantity,
                            hasDiscount = cItem.hasDiscount,
                            originalPrice = cItem.originalPrice
                        )
                    },
                    comment = item.comment,
                    missingItemCount = item.missingItemCount,
                    missingComment = item.missingComment,
                    image = item.image
                )
            },
            missingItemDetail = value.missingItemDetail?.let { detail ->
                UiMissingItemDetail(
                    missingItemListResponse = detail.missingItemListResponse.map { item ->
                        UiMissingItem(
                            missingItemName = item.missingItemName,
                            missingQuantity = item.missingQuantity,
                            orderLineItemMivId = item.orderLineItemMivId,
                            comments = item.comments,
                            missingItemPrice = item.missingItemPrice,
                            sizeDesc = item.sizeDesc,
                            menuOptionList = item.menuOptionList,
                            choiceList = item.choiceList
                        )
                    }
                )
            },
            thirdPartyOrderDetails = value.thirdPartyOrderDetails.map { item ->
                UiThirdPartyOrderDetails(
                    id = item.id,
                    imageUrl = item.imageUrl,
                    quantity = item.quantity,
                    nameAr = item.nameAr,
                    nameEn = item.nameEn,
                    price = item.price,
                    options = item.options.map { option ->
                        UiThirdPartyOrderDetailsOptions(
                            name = option.name,
                            nameAr = option.nameAr,
                            nameEn = option.nameEn,
                            price = option.price,
                            quantity = option.quantity
                        )
                    },
                    missingItemQuantity = item.missingItemQuantity,
                    missingItemComment = item.missingItemComment
                )
            },
            invoiceBeforeDiscount = UiInvoiceBeforeDiscount(
                delivery = value.invoiceBeforeDiscount.delivery,
                subTotal = value.invoiceBeforeDiscount.subTotal,
                total = value.invoiceBeforeDiscount.total,
                vatCost = value.invoiceBeforeDiscount.vatCost,
                tipValue = value.invoiceBeforeDiscount.tipValue,
                savedAmountWhenUsingPrime = value.invoiceBeforeDiscount.savedAmountWhenUsingPrime
            ),
            offerInvoice = value.offerInvoice?.let { offer ->
                UiCartSummaryOffer(
                    delivery = offer.delivery,
                    prime = offer.prime,
                    offerId = offer.offerId,
                    subTotal = offer.subTotal,
                    total = offer.total,
                    vatCost = offer.vatCost,
                    loyalty = offer.loyalty?.let { loyaltyItem ->
                        UiLoyalty(
                            message = loyaltyItem.message,
                            offerAmount = loyaltyItem.offerAmount,
                            offerId = loyaltyItem.offerId,
                            isValid = loyaltyItem.isValid,
                            loyaltyOfferName = loyaltyItem.loyaltyOfferName
                        )
                    }
                )
            },
            tips = value.tips.map { uiTip ->
                UiDriverTip(
                    tipAmount = uiTip.tipAmount,
                    tipId = uiTip.tipId
                )
            },
            loyaltyAmount = value.loyaltyAmount,
            couponAmount = value.couponAmount,
            hideInvoice = value.hideInvoice,
            pickupLocationX = value.pickupLocationX,
            pickupLocationY = value.pickupLocationY,
            isLeap = value.isLeap,
            newPaymentEnabled = value.newPaymentEnabled,
            userLocationCountryCode = value.userLocationCountryCode,
            isPartnerOrder = value.isPartnerOrder,
            partnerContactInfo = UiPartnerContactInfo(
                partnerName = value.partnerContactInfo.partnerName,
                partnerPhone = value.partnerContactInfo.partnerPhone
            ),
            partnerOrderReceived = value.partnerOrderReceived,
            userAddress = value.userAddress
        )

        // Sticky order: a new or held order created today whose countdown from creation hasn't run out
        val fmt = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        // This formatter keeps only the calendar day, so the two dates can be compared by day.
        // Both formatters use the default locale and the JVM's default time zone, so "today" is
        // the device's local day.
        val dateformat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Formatting to text and parsing back drops the milliseconds, so the creation time and the
        // current time are both whole seconds.
        val orderDateTime = fmt.format(uiOrderDetails.orderCreatedDateTime)
        val currentTime = fmt.format(System.currentTimeMillis())
        // The deadline is creation time plus the configured countdown. If configState holds null,
        // the countdown is 0 and the deadline is the creation second itself. If parse yields null,
        // the deadline falls back to 0, which makes diffTime negative.
        val deadlineMillis = fmt.parse(orderDateTime)
            ?.let { it.time + (viewModel.configState.value?.countdownStartTime ?: 0L) } ?: 0L
        val nowMillis = fmt.parse(currentTime)!!.time
        // Milliseconds left before the countdown ends. Example: created at 10:00:00 with a
        // countdown of 600000 gives a deadline of 10:10:00. At 10:04:30 diffTime is 330000, and at
        // 10:10:01 it is -1000.
        val diffTime = deadlineMillis - nowMillis
        // True when the order's calendar day is earlier than today's.
        val creationDate = dateformat.parse(orderDateTime)!!.before(dateformat.parse(currentTime))
        // True when the order's day is later than today's.
        val creationDateAfter =
            dateformat.parse(orderDateTime)!!.after(dateformat.parse(currentTime))

        // Both day checks false means the order was created today. A diffTime of exactly 0 still
        // counts as within the limit.
        val isWithinTimeLimit = !creationDate && !creationDateAfter && diffTime >= 0
        // Status strings are compared exactly, so case and spacing must match "N" or "H".
        val isValidStatus =
            uiOrderDetails.orderStatus == "N" || uiOrderDetails.orderStatus == "H"

        val shouldShowStickyOrder: Boolean = isWithinTimeLimit && isValidStatus
        // A delivered order with any combo lines never starts the favourite lookup below.
        val isComboEmpty = uiOrderDetails.comboList.isEmpty()
        val isDelivered = uiOrderDetails.orderStatus == "D"

        // The flag result is compared with true, so a null result counts as disabled.
        if (viewModel.featureFlags.isFavouriteOrdersEnabled() == true && isDelivered && isComboEmpty) {
            // The id is read before launching, so the coroutine uses this emission's order even if
            // a later one arrives.
            val orderId = uiOrderDetails.orderId
            val isDelivered = uiOrderDetails.orderStatus == "D"
            if (isDelivered) {
                // Launched on viewModelScope with the viewModel's main dispatcher. emit does not
                // wait for it, and the lookup ends if that scope is cancelled.
                viewModel.viewModelScope.launch(viewModel.mainDispatcher) {
                    viewModel.collectIsFavouriteOrder(orderId)
                }
            }
        }

        // Sticky and normal display are exclusive. A sticky order clears orderDetailsState to a
        // default OrderDetailsState and puts the details, with true, into activeOrderState.
        if (shouldShowStickyOrder) {
            viewModel.orderDetailsState.value = OrderDetailsState()
            viewModel.activeOrderState.value = ActiveOrderState(uiOrderDetails, true)
        } else {
            // In the normal case only orderDetailsState changes. activeOrderState keeps whatever
            // an earlier emission set.
            viewModel.orderDetailsState.value = OrderDetailsState(uiOrderDetails)
        }

        // Reads orderDetailsStateRef rather than the local uiOrderDetails. The wallet refresh and
        // tip selection therefore depend on what that state holds after the writes above.
        val orderDetails = viewModel.orderDetailsStateRef.value.orderDetails
        // The wallet refresh runs only when both the details and their restaurantId are non-null.
        orderDetails?.restaurantId?.let { viewModel.refreshWalletBalance(it) }

        // The success callback comes from OrderDetailsFetcher's constructor. It runs after the
        // state writes and the wallet refresh, but before the driver tip is selected.
        onSuccess()

        // Select the driver tip that matches the tip in the order's invoice
        val orderForTip = viewModel.orderDetailsStateRef.value.orderDetails
        // find returns the first tip whose tipAmount equals the invoice tipValue under ==. It is
        // null when the details are null, the tip list is empty or no amount matches.
        val selectedTip =
            orderForTip?.tips?.find { it.tipAmount == orderForTip.invoiceBeforeDiscount.tipValue }
        // A null result clears any previous selection instead of leaving it in place.
        viewModel.selectedDriverTip.value = selectedTip
    }
}
