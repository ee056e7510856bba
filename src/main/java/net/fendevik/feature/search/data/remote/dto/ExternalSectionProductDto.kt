/*
 * Carries one product's data as received, decoded by kotlinx.serialization: prices, discount flag
 * and percentage text, name, description, image URL and deep link.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes, and callers must handle
 * null for each field, productId included.
 */
@Serializable
data class ExternalSectionProductDto(
    val currency: String? = null,
    val discountPercentage: String? = null,
    val hasDiscount: Boolean? = null,
    val priceAfter: Double? = null,
    val priceBefore: Double? = null,
    val productDeepLink: String? = null,
    val productDescription: String? = null,
    val productId: String? = null,
    val productImageUrl: String? = null,
    val productName: String? = null,
)
