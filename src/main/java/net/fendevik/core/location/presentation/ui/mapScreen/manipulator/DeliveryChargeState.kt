/*
 * Holds the state of one delivery-charge request: the response, an error message and a loading
 * flag.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import net.fendevik.core.location.presentation.ui.mapScreen.data.UiDeliveryChargeResponse

data class DeliveryChargeState(
    var deliveryChargeResponse: UiDeliveryChargeResponse? = null,
    var error: String? = null,
    var isLoading: Boolean = false
)
