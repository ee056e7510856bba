/*
 * Serializable record whose id, name and quantity all default to null when absent.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class MenuItemOptionDto(
    val id: String? = null,
    val name: String? = null,
    val quantity: Int? = null
)
