/*
 * Holds delivery coordinates; branchId defaults to null, so callers may omit it.
 */
package net.fendevik.feature.order.checkout.presentation.model.cartRequest

data class UiDeliveryLocationRequest(
    val branchId: Int? = null,
    val longitude: Double?,
    val latitude: Double?
)
