/*
 * Holds one slot's order time as a single Long value.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.model

data class UiSlot(
    val orderAt: Long
)
