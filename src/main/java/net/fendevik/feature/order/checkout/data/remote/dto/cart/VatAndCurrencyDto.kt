/*
 * Decodes currency, VAT percentage and wallet amount; each field defaults to null when absent.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class VatAndCurrencyDto(
    val currency: String? = null,
    val vatPercentage: Double? = null,
    val walletAmount: Double? = null,
)
