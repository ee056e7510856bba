/*
 * Serializable order with an id, detail lines and a total; detailsCount is stored apart from
 * details.size, and nothing here keeps them equal.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiFavouriteOrder(
    val details: List<UiOrderDetail>,
    val orderId: Int,
    val totalAmount: Double,
    val detailsCount: Int,
)
