/*
 * Serializable UI model of an offer, holding its tag label, type code and exclusivity flag.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiOffer(
    val id: Int,
    val tagLabel: String,
    val offerTypeCode: String,
    val exclusive: Boolean
) {
    /**
     * Codes expected in offerTypeCode, which is a plain String, so nothing enforces them.
     */
    companion object {
        const val DELIVERY_OFFER = "D"
        const val PRIME_OFFER = "P"
        const val SPECIAL_OFFER = "S"
        const val AMOUNT_OFFER = "A"
    }
}
