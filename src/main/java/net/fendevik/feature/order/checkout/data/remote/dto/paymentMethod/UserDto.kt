/*
 * Models a user record for kotlinx serialization, with every field nullable and defaulting to
 * null, so JSON that lacks any key still decodes.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod

import kotlinx.serialization.Serializable

/**
 * The annotation gives the class a serializer. Because every property defaults to null, UserDto()
 * needs no arguments, and data-class equality compares all fifteen fields.
 */
@Serializable
data class UserDto(
    val alexaEnabled: Boolean? = null,
    val creationDate: Long? = null,
    val firstName: String? = null,
    val id: Int? = null,
    val lastName: String? = null,
    val lastUpdate: Long? = null,
    val mobile: String? = null,
    val otpEnabled: Int? = null,
    val password: String? = null,
    val passwordMatch: Boolean? = null,
    val phone: String? = null,
    val role: String? = null,
    val status: String? = null,
    val typeCode: String? = null,
    val verified: Boolean? = null
)
