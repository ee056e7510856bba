/*
 * Immutable snapshot of the pre-payment loading screen: a loading flag, the partner order details
 * or an error message, and the order, branch, cart, loyalty provider and restaurant it concerns.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.model.UiPartnerOrderDetails

/**
 * Every field but isLoading is nullable, so a state can exist before any order data or error is
 * known; as a data class it is changed through copy.
 */
data class PrePaymentLoadingState(
    val isLoading: Boolean,
    val partnerOrderDetails: UiPartnerOrderDetails?,
    val error: String?,
    val orderId: Int?,
    val branchId: String?,
    val cartId: String?,
    val loyaltyProviderId: Int?,
    val uiCartRestaurant: UiCartRestaurant?,
)
