/*
 * Holds one cart line for display with its ids, image, quantity, prices, availability flags,
 * options and choices; every field is nullable.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCartMenuItem(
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
    val options: List<UiCartMenuItemOption>?,
    val choices: List<UiCartMenuItemChoice>?,
    val isAvailable: Boolean?,
)
