/*
 * Describes one cart menu item with its price, availability flags and nested lists of the option
 * and choice types beside it.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

/**
 * Every property is nullable, so any reader must handle a missing value.
 */
data class DomainCartMenuItem(
    val uniqueId: String?,
    val id: String?,
    val itemId: String?,
    val image: String?,
    val quantity: Int?,
    val price: Double?,
    val originalPrice: Double?,
    val hasDiscount: Boolean?,
    val name: String?,
    val currency: String?,
    val branchAvailable: Boolean?,
    val timeAvailable: Boolean?,
    val options: List<DomainCartMenuItemOption>?,
    val choices: List<DomainCartMenuItemChoice>?,
    val isAvailable: Boolean?,
)
