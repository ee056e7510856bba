/*
 * Carries the registration data as a serialized request body; no field has a default, so every
 * value must be supplied when building it.
 */
package net.fendevik.feature.auth.data.remote.dto.register

import kotlinx.serialization.Serializable

@Serializable
class RegisterRequestDto(
    val userId: Int,
    val age: Int,
    val latitude: Int,
    val longitude: Int,
    val gender: GenderDto,
    val imei: String,
    val countryCode: String,
    val mobile: String,
    val name: String,
    val password: String,
)
