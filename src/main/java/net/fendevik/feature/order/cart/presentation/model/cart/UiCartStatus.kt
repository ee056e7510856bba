/*
 * Holds a cart's ordering availability flags, with the next available time kept as text.
 */
package net.fendevik.feature.order.cart.presentation.model.cart

class UiCartStatus(
    val isOpen: Boolean,
    val isDeliveryAvailable: Boolean,
    val isPickupAvailable: Boolean,
    val isScheduled: Boolean,
    val nextAvailableTime: String
)
