/*
 * Holds a customer's coordinates and address text; any field may be null.
 */
package net.fendevik.feature.order.checkout.presentation.model.cartRequest

data class UiCustomerLocationRequest(
    val longitude: Double?,
    val latitude: Double?,
    val fullAddress: String?
)
