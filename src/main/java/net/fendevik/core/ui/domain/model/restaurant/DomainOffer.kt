/*
 * Holds an offer's id, tag label, type code and exclusive flag.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainOffer(
    val id: Int,
    val tagLabel: String,
    val offerTypeCode: String,
    val exclusive: Boolean
)
