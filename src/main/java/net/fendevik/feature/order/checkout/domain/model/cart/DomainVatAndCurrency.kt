/*
 * Groups a currency string, a VAT percentage and a wallet amount into one immutable value.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainVatAndCurrency(
    val currency: String,
    val vatPercentage: Double,
    val walletAmount: Double
)
