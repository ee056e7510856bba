/*
 * Wraps a single serializable calorie count stored as a Double.
 */
package net.fendevik.feature.order.cart.presentation.model.menuItems

import kotlinx.serialization.Serializable

@Serializable
data class UiMetadataHolder(
    val calories: Double
)
