/*
 * Models the registration reply; every field is nullable with a null default, so JSON lacking any
 * key still decodes.
 */
package net.fendevik.feature.auth.data.remote.dto.register

import kotlinx.serialization.Serializable

@Serializable
class RegisterResponseDto(
    val active: Boolean? = null,
    val imei: String? = null,
    val name: String? = null,
    val userId: Long? = null,
    val username: String? = null,
)
