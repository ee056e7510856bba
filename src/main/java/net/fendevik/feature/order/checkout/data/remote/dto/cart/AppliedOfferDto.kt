/*
 * Holds one offer record decoded with kotlinx.serialization, with an id, English and Arabic names
 * and descriptions, and several numeric values.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * causing a missing-field error.
 */
@Serializable
data class AppliedOfferDto(
    val id: Long? = null,
    val englishName: String? = null,
    val arabicName: String? = null,
    val englishDescription: String? = null,
    val arabicDescription: String? = null,
    val offerType: Double? = null,
    val segment: Double? = null,
    val amount: Double? = null,
    val contribution: Double? = null,
    val sponser: Int? = null
)
