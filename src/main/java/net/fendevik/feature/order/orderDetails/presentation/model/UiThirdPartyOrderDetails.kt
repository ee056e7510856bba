/*
 * Serializable UI model of one third-party order item, with bilingual names, options and editable
 * missing-item fields.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class UiThirdPartyOrderDetails(
    val id: String,
    val imageUrl: String,
    val quantity: Int,
    val nameAr: String,
    val nameEn: String,
    val price: Double,
    val options: List<UiThirdPartyOrderDetailsOptions>,
    var missingItemQuantity: Int,
    var missingItemComment: String,
    var missingItemPrice: Double = 0.0
) {
    val nameLocalized: String
        get() {
            // Read from the default locale on every access; any language but ar falls back to
            // nameEn.
            val isArabic = Locale.getDefault().language == "ar"
            return if (isArabic) nameAr else nameEn
        }

    /**
     * Three options give "3".
     */
    fun optionCounter() = options.size.toString()
}
