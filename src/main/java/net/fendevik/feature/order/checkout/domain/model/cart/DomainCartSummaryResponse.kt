/*
 * Holds a cart summary as immutable values, covering prices, discounts, coupon, VAT, currency and
 * delivery details, with no logic of its own.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

/**
 * The fields offer, primeEligibility, coupon and menuItems are nullable, so every reader must
 * handle their absence.
 */
data class DomainCartSummaryResponse(
    val currency: String,
    val cartId: String,
    val invoiceBeforeDiscount: DomainInvoiceBeforeDiscount,
    val offer: DomainCartSummaryOffer?,
    val primeEligibility: DomainPrimeEligibility?,
    val vatPercentage: Double,
    val createOrderPricesResponse: DomainCreateOrderPricesResponse,
    val coupon: DomainCoupon?,
    val vatAndCurrency: DomainVatAndCurrency,
    val partnerDelivery: Boolean,
    val isPrepaid: Boolean,
    val menuItems: List<DomainCartMenuItem>?,
    val hasLongPreparation: Boolean,
    val estimatedDelivery: Long
)
