/*
 * Serializable pair of required strings: a contact number and an order id.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChangeContactRequestDto(
    val contactNumber: String,
    val orderId: String
)
