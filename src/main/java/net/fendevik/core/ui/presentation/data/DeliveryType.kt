package net.fendevik.core.ui.presentation.data

/**
 * Each ID must stay distinct, since one value identifies one delivery type.
 */
const val FENDEVIK_DELIVERY_TYPE_ID = 1
const val PARTNER_DELIVERY_TYPE_ID = 2

/** Who delivers an order: the app's own drivers or the partner's. */
enum class DeliveryType(val id: Int) {
    Fendevik(FENDEVIK_DELIVERY_TYPE_ID),
    Partner(PARTNER_DELIVERY_TYPE_ID);

    companion object {
        /** The delivery type of a backend id; an unknown id reads as [Fendevik]. */
        fun fromId(id: Int): DeliveryType = entries.firstOrNull { it.id == id } ?: Fendevik
    }
}
