/*
 * Converts each cart summary from a flow into its UI model and hands it to the checkout view
 * model. Every emission first refreshes the view model's local cart items. Without background
 * finishing, the summary is written straight to cartSummaryState. With it, the collector finds
 * requested items that came back missing or unavailable and recomputes cart offers from the
 * restaurant's minimums on the default dispatcher. It then passes both to updateCartSummary on the
 * main dispatcher. The collector keeps no mutable state of its own, so all shared state lives in
 * the view model.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryResponse
import net.fendevik.feature.order.checkout.presentation.model.UiCartMenuItem
import net.fendevik.feature.order.checkout.presentation.model.UiCartMenuItemChoice
import net.fendevik.feature.order.checkout.presentation.model.UiCartMenuItemOption
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryResponse
import net.fendevik.feature.order.checkout.presentation.model.UiCoupon
import net.fendevik.feature.order.checkout.presentation.model.UiCreateOrderPricesResponse
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiLoyalty
import net.fendevik.feature.order.checkout.presentation.model.UiPrimeEligibility
import net.fendevik.feature.order.checkout.presentation.model.UiVatAndCurrency
import net.fendevik.feature.order.checkout.presentation.model.cartRequest.UiCreateCartRequest
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

/**
 * Collects the cart summary flow. A flag decides whether the summary is
 * published directly or processed further in the background.
 */
internal class SyncCartSummaryCollector(
    private val viewModel: CheckoutViewModel,
    private val mustFinishInBackground: Boolean,
    private val body: UiCreateCartRequest,
    private val restaurantHrs: UiCartRestaurant,
    private val isEnableFuturOrder: Boolean,
) : FlowCollector<DomainCartSummaryResponse> {

    /**
     * Conversion runs in the collecting coroutine's context, before any dispatcher switch in
     * processSummary.
     */
    override suspend fun emit(value: DomainCartSummaryResponse) {
        processSummary(value.toUiCartSummary())
    }

    /**
     * Copies the response field by field. Optional parts such as the offer and its loyalty, prime
     * eligibility, coupon, and menu items with their options and choices stay null when absent.
     * The invoice, order prices and VAT/currency blocks are always built.
     */
    private fun DomainCartSummaryResponse.toUiCartSummary(): UiCartSummaryResponse =
        UiCartSummaryResponse(
            currency,
            cartId,
            UiInvoiceBeforeDiscount(
                invoiceBeforeDiscount.delivery,
                invoiceBeforeDiscount.subTotal,
                invoiceBeforeDiscount.total,
                invoiceBeforeDiscount.vatCost,
                invoiceBeforeDiscount.tipValue,
                invoiceBeforeDiscount.savedAmountWhenUsingPrime,
            ),
            offer?.let {
                UiCartSummaryOffer(
                    it.delivery,
                    it.prime,
                    it.offerId,
                    it.subTotal,
                    it.total,
                    it.vatCost,
                    it.loyalty?.let { loyalty ->
                        UiLoyalty(
                            loyalty.message,
                            loyalty.offerAmount,
                            loyalty.offerId,
                            loyalty.isValid,
                            loyalty.loyaltyOfferName,
                        )
                    },
                )
            },
            primeEligibility?.let { UiPrimeEligibility(it.total) },
            vatPercentage,
            UiCreateOrderPricesResponse(
                createOrderPricesResponse.deliveryPrice,
                createOrderPricesResponse.orderAmount,
                createOrderPricesResponse.totalAmount,
                createOrderPricesResponse.vatAmount,
            ),
            coupon?.let { UiCoupon(it.couponAmount, it.couponMessage, it.couponType, it.validCoupon, it.couponName) },
            UiVatAndCurrency(vatAndCurrency.currency, vatAndCurrency.vatPercentage, vatAndCurrency.walletAmount),
            partnerDelivery,
            isPrepaid,
            menuItems?.map { item ->
                UiCartMenuItem(
                    item.uniqueId,
                    item.id,
                    item.itemId,
                    item.image,
                    item.quantity,
                    item.price,
                    item.originalPrice,
                    item.hasDiscount,
                    item.name,
                    item.currency,
                    item.branchAvailable,
                    item.timeAvailable,
                    item.options?.map { option -> UiCartMenuItemOption(option.id, option.name, option.quantity) },
                    item.choices?.map { choice -> UiCartMenuItemChoice(choice.id, choice.name) },
                    item.isAvailable,
                )
            },
            hasLongPreparation,
            estimatedDelivery,
        )

    private suspend fun processSummary(summary: UiCartSummaryResponse) {
        // This runs on both paths, before the branch, and also receives a null item list when the
        // response has none.
        viewModel.updateLocalCartItems(summary.menuItems)

        // The direct path publishes the summary as is: it computes no modified-item set and no
        // offers.
        if (!mustFinishInBackground) {
            viewModel.cartSummaryState.value = CartSummaryState(cartSummaryResponse = summary)
            return
        }

        withContext(viewModel.defaultDispatcher) {
            // Items missing from the response or marked unavailable count as modified.
            val requestIds = body.menuItems?.mapNotNull { it.uniqueId } ?: emptyList()
            val summaryItems = summary.menuItems ?: emptyList()
            val summaryIds = summaryItems.mapNotNull { it.uniqueId }
            // Worked example: request ids [a, b, c] and summary items a (available) and c
            // (isAvailable false) give {b, c}. Here b is missing and c is unavailable. The set
            // drops an id that matches both rules, items with a null uniqueId are skipped on both
            // sides, and an item whose isAvailable is null is not counted.
            val modifiedIds = (
                requestIds.filter { id -> !summaryIds.contains(id) } +
                    summaryItems.filter { it.isAvailable == false }.mapNotNull { it.uniqueId }
                ).toMutableSet()

            // Offers are based on the pre-discount subtotal. A restaurant without a delivery offer
            // yields a free-delivery threshold of 0.0, and a null currency is passed as an empty
            // string.
            val freshOffers = viewModel.cartOffersUseCase.calculateCartOffers(
                total = summary.invoiceBeforeDiscount.subTotal,
                minimumOrder = restaurantHrs.minimumOrder,
                freeDeliveryAmount = restaurantHrs.deliveryOffer?.minimumOrder ?: 0.0,
                currency = summary.currency.orEmpty(),
            )

            // The outer withContext waits for this block, so processSummary returns only after
            // updateCartSummary has finished on the main dispatcher.
            withContext(viewModel.mainDispatcher) {
                // The future-order flag given to the constructor is passed on as checkEmpty.
                viewModel.updateCartSummary(
                    updateCartSummaryResponse = summary,
                    updateCartSet = modifiedIds,
                    checkEmpty = isEnableFuturOrder,
                    cartOffers = freshOffers,
                )
            }
        }
    }
}
