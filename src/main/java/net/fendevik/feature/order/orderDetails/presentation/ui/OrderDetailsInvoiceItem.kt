/*
 * Turns one order's invoice numbers into display strings and passes them all to InvoiceSummary.
 * Amounts are formatted with the view model's currencyHelper and the order currency. Where an
 * offer invoice exists, subtotal and delivery become a pair of original and discounted text; a
 * null second value means no discount is shown. Delivery, subtotal, VAT and wallet values come
 * from the orderDetails passed in. Driver tips, loyalty and coupon amounts read the view model's
 * orderDetailsStateRef instead, so both must describe the same order.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import kotlin.text.replace

import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.invoice.InvoiceSummary
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

internal class OrderDetailsInvoiceItem(
    val orderDetails: UiOrderDetails,
    val viewModel: OrderDetailsViewModel,
    val orderInfoState: State<UiOrderInfo>,
    val orderDetailsState: State<OrderDetailsState>
) {

    /********************************************************************************************
     * Order Invoice
     *******************************************************************************************/
    @Composable
    fun LazyItemScope.renderItem() {
        val orderStatus = orderDetails.orderStatus
        val invoiceBeforeDiscount = orderDetails.invoiceBeforeDiscount
        val offerInvoice = orderDetails.offerInvoice
        val currency = orderDetails.currency
        // Builds an original-to-discounted pair of delivery text. "FreeDelivery" is a marker
        // string that the let block below swaps for the localized free_delivery text. Example:
        // before-discount delivery 10.0, offer delivery 4.0 → (formatted 10.0, formatted 4.0).
        val pairDelivery = with(viewModel) {
            val delivery = offerInvoice?.delivery
            when {
                // With no offer invoice, there is nothing to compare, so only the original price
                // is returned.
                offerInvoice == null -> {
                    invoiceBeforeDiscount.delivery.getFormattedPriceUsingCurrencyCode(currencyHelper, currency) to null
                }

                // Equal fees mean no discount. A zero fee on a prime offer shows as free, and
                // anything else shows the plain price.
                invoiceBeforeDiscount.delivery == offerInvoice.delivery -> {
                    val firstPrice = if (invoiceBeforeDiscount.delivery == 0.0 && offerInvoice.prime)
                        "FreeDelivery"
                    else
                        invoiceBeforeDiscount.delivery.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
                    firstPrice to null
                }

                // Reached only when an offer invoice exists but has no delivery value, so the
                // original fee is shown alone.
                delivery == null -> {
                    invoiceBeforeDiscount.delivery.getFormattedPriceUsingCurrencyCode(currencyHelper, currency) to null
                }

                // An offer fee of zero on a prime offer shows only "free". Without prime, both the
                // original and the zero fee are shown. Example: 10.0 and 0.0, not prime →
                // (formatted 10.0, formatted 0.0).
                delivery == 0.0 -> {
                    if (offerInvoice.prime)
                        "FreeDelivery" to null
                    else
                        invoiceBeforeDiscount.delivery.getFormattedPriceUsingCurrencyCode(
                            currencyHelper,
                            currency
                        ) to delivery.getFormattedPriceUsingCurrencyCode(
                            currencyHelper,
                            currency
                        )
                }

                else -> {
                    invoiceBeforeDiscount.delivery.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        currency
                    ) to delivery.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        currency
                    )
                }
            }
        }.let { pair ->
            val firstLabel =
                if (pair.first == "FreeDelivery")
                    stringResource(R.string.free_delivery)
                else
                    pair.first
            val secondLabel =
                if (pair.second != null && pair.second == "FreeDelivery")
                    stringResource(R.string.free_delivery)
                else
                    pair.second
            firstLabel to secondLabel
        }
        val deliveryLabel = pairDelivery.first
        val totalRate = pairDelivery.second
        // Only delivered orders can open their invoice
        val invoiceLabelHeaderCount: (() -> Unit)? =
            if (orderStatus == "D") {
                // Keyed on viewModel and orderInfoState so the same lambda survives recomposition.
                // The order id is read from the state at click time, not at composition.
                remember(viewModel, orderInfoState) {
                    { viewModel.getOrderInvoice(orderInfoState.value.orderId) }
                }
            } else {
                // A null handler is how InvoiceSummary is told that there is no tax-invoice action
                // for orders that are not delivered.
                null
            }
        val offerInvoiceCart = orderDetails.offerInvoice
        // Same pair rule as delivery. The offer subtotal becomes the second value only when it
        // differs from the before-discount subtotal.
        val totalPrice = if (offerInvoiceCart == null) {
            invoiceBeforeDiscount.subTotal.getFormattedPriceUsingCurrencyCode(
                viewModel.currencyHelper,
                orderDetails.currency
            ) to null
        } else {
            val cartPrice = offerInvoiceCart.subTotal
            val cartInvoicePriceBeforeDiscount = invoiceBeforeDiscount.subTotal
            if (cartInvoicePriceBeforeDiscount == cartPrice) {
                with(viewModel) {
                    cartInvoicePriceBeforeDiscount.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        orderDetails.currency
                    ) to null
                }
            } else {
                with(viewModel) {
                    cartInvoicePriceBeforeDiscount.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        orderDetails.currency
                    ) to cartPrice.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        orderDetails.currency
                    )
                }
            }
        }
        // VAT shows a single value: the offer invoice's VAT when one exists, otherwise the
        // before-discount VAT.
        val vatCost = if (offerInvoiceCart == null) {
            with(viewModel) {
                invoiceBeforeDiscount.vatCost.getFormattedPriceUsingCurrencyCode(currencyHelper, orderDetails.currency)
            }
        } else {
            with(viewModel) {
                offerInvoiceCart.vatCost.getFormattedPriceUsingCurrencyCode(currencyHelper, orderDetails.currency)
            }
        }
        val vatPercent = orderDetails.vatPercent
        // The raw wallet amount and its formatted text are both null unless the order used the
        // customer wallet.
        val walletAmountToDeduct =
            if (orderDetails.useCustomerWallet) orderDetails.walletAmountToDeduct else null
        val appliedCashbackDeduct = if (orderDetails.useCustomerWallet) {
            // A negative deduction is formatted with its sign.
            if (orderDetails.walletAmountToDeduct < 0.0) {
                with(viewModel) {
                    orderDetails.walletAmountToDeduct.getFormattedPriceUsingCurrencyCode(
                        currencyHelper,
                        orderDetails.currency
                    )
                }
            } else {
                with(viewModel) {
                    orderDetails.walletAmountToDeduct.toString().replace("-", "").toDouble()
                        .getFormattedPriceUsingCurrencyCode(currencyHelper, orderDetails.currency)
                }
            }
        } else null

        val driverTips = with(viewModel) {
            // This shadows the constructor's orderDetails with the view model's current state. The
            // checks below therefore follow that state and may not match the item's own data.
            val orderDetails = this.orderDetailsStateRef.value.orderDetails
            if (
                (orderDetails != null &&
                        this.featureFlags.isDriverTipsEnabled() == true) &&
                orderDetails.sendToSaned
            ) {
                val tipValue = orderDetails.invoiceBeforeDiscount.tipValue
                // A tip stored on the invoice takes priority. Otherwise the tip selected in the
                // view model is shown, but only if the order has tip options and the selected
                // amount is not zero. A missing selection counts as 0.0.
                if (tipValue != null && tipValue != 0.0) {
                    tipValue.getFormattedPriceUsingCurrencyCode(currencyHelper, orderDetails.currency)
                } else if (
                    orderDetails.tips.isEmpty() || (this.selectedDriverTipRef.value?.tipAmount
                        ?: 0.0) == 0.0
                ) {
                    null
                } else {
                    (this.selectedDriverTipRef.value?.tipAmount ?: 0.0)
                        .getFormattedPriceUsingCurrencyCode(currencyHelper, orderDetails.currency)
                }
            } else {
                null
            }
        }
        val loyaltyAmount = with(viewModel) {
            val orderDetails = this.orderDetailsStateRef.value.orderDetails
            // A loyalty amount of exactly 0.0 yields null, which hides the prime-offer line.
            if (orderDetails != null && orderDetails.loyaltyAmount != 0.0) {
                orderDetails.loyaltyAmount.getFormattedPriceUsingCurrencyCode(currencyHelper, (orderDetails.currency))
            } else null
        }
        val couponCodeAmount = with(viewModel) {
            val orderDetails = this.orderDetailsStateRef.value.orderDetails
            // A non-zero coupon amount is paired with the fixed "CASHBACK" label. A zero amount or
            // missing state gives null.
            if (orderDetails != null && orderDetails.couponAmount != 0.0) {
                "CASHBACK" to
                        orderDetails.couponAmount.getFormattedPriceUsingCurrencyCode(
                            currencyHelper,
                            orderDetails.currency
                        )
            } else null
        }
        InvoiceSummary(
            subTotal = totalPrice,
            deliveryCharge = deliveryLabel to totalRate,
            vatAmount = vatCost,
            driverTips = driverTips,
            vatPercent = vatPercent,
            dueAmount = walletAmountToDeduct,
            dueText = appliedCashbackDeduct,
            currency = orderDetails.currency,
            cashbackPair = couponCodeAmount,
            primeOffer = loyaltyAmount,
            onTaxInvoiceClick = invoiceLabelHeaderCount,
            hideTaxInvoice = orderDetailsState.value.orderDetails?.hideInvoice == true
        )
    }
}
