/*
 * Holds one product of an external store result, with prices before and after discount, a discount
 * flag, percentage text and links.
 */
package net.fendevik.feature.search

internal data class DomainExternalProduct(
    val currency: String,
    val discountPercentage: String,
    val hasDiscount: Boolean,
    val priceAfter: Double,
    val priceBefore: Double,
    val productDeepLink: String,
    val productDescription: String,
    val productId: String,
    val productImageUrl: String,
    val productName: String
)
