/*
 * Serializable third-party order option with per-language names, price and quantity.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class DomainThirdPartyOrderDetailsOptions(
    val name: String,
    val nameAr: String,
    val nameEn: String,
    val price: Double,
    val quantity: Int,
) {
    /**
     * An Arabic default locale yields nameAr; any other locale yields nameEn.
     */
    val nameLocalized: String
        get() = if (Locale.getDefault().language == "ar") nameAr else nameEn
}
