/*
 * Serializable option line of a third-party order, carrying Arabic and English names with price
 * and quantity.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import java.util.Locale

import kotlinx.serialization.Serializable

@Serializable
data class UiThirdPartyOrderDetailsOptions(
    val name: String,
    val nameAr: String,
    val nameEn: String,
    val price: Double,
    val quantity: Int
) {
    /**
     * Recomputed on each read from the default locale; every language except Arabic gets nameEn.
     */
    val nameLocalized: String
        get() = if (Locale.getDefault().language == "ar") nameAr else nameEn
}
