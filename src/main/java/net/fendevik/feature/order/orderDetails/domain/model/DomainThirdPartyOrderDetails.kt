/*
 * Serializable third-party order line item whose missing-item fields stay mutable, with helpers
 * for a locale-chosen name and option count text.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class DomainThirdPartyOrderDetails(
    val id: String,
    val imageUrl: String,
    val quantity: Int,
    val nameAr: String,
    val nameEn: String,
    val price: Double,
    val options: List<DomainThirdPartyOrderDetailsOptions>,
    var missingItemQuantity: Int,
    var missingItemComment: String,
    var missingItemPrice: Double = 0.0,
) {
    fun getNameLocalized(): String {
        // Every non-Arabic default language falls back to nameEn.
        return if (Locale.getDefault().language == "ar") {
            nameAr
        } else {
            nameEn
        }
    }

    /**
     * Three options give "3".
     */
    fun optionCounter() = this.options.size.toString()
}
