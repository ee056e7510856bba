package net.fendevik.core.cache.domain.model.cart.modifier

/**
 * One chosen option of a cart item's modifier, with its unit price and how many were chosen.
 */
data class DomainModifierOption(
    val id: String,
    val name: String,
    val price: Double,
    val quantity: Int,
)
