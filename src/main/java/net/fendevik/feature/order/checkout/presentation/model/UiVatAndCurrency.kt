/*
 * Groups a currency string with Double VAT percentage and wallet amount values.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiVatAndCurrency(
    val currency: String,
    val vatPercentage: Double,
    val walletAmount: Double
)
