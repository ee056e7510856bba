/*
 * Serializable record whose id and name both default to null when missing from the input.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class MenuItemChoiceDto(
    val id: Long? = null,
    val name: String? = null
)
