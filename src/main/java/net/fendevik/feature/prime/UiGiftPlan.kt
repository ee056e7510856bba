/*
 * Carries one gift plan's display data, including its selection state and preformatted price.
 */
package net.fendevik.feature.prime

data class UiGiftPlan(
    val currency: String,
    val description: String,
    val durationInDays: Int,
    val name: String,
    val planId: Int,
    val isSelected: Boolean,
    val price: Double,
    val formatedPrice: String
)
