/*
 * Holds one cart's checkout summary for the presentation layer, nesting pre-discount invoice,
 * order prices and optional offer, coupon, eligibility and VAT details.
 */
package net.fendevik.feature.order.checkout.presentation.model

/**
 * As a data class, equality compares every field; menuItems can be null as well as empty.
 */
data class UiCartSummaryResponse(
    val currency: String,
    val cartId: String,
    val invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
    val offer: UiCartSummaryOffer?,
    val primeEligibility: UiPrimeEligibility?,
    val vatPercentage: Double,
    val createOrderPricesResponse: UiCreateOrderPricesResponse,
    val coupon: UiCoupon?,
    val vatAndCurrency: UiVatAndCurrency?,
    val partnerDelivery: Boolean,
    val isPrepaid: Boolean,
    val menuItems: List<UiCartMenuItem>?,
    val hasLongPreparation: Boolean,
    val estimatedDelivery: Long,
)
