/*
 * Serializable cart item option for a request; every field is nullable and defaults to null, so
 * any subset can be set.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ItemOptionRequestDto(
    val id: String? = null,
    val price: Double? = null,
    val modifier: String? = null,
    val quantity: Int? = null,
    val branchAvailable: Boolean? = null,
    val timeAvailable: Boolean? = null,
)
