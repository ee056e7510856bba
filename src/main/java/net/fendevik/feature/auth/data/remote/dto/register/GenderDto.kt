package net.fendevik.feature.auth.data.remote.dto.register

import kotlinx.serialization.Serializable

/**
 * The gender sent with a registration; the app does not ask for it, so it sends UNSPECIFIED.
 */
@Serializable
enum class GenderDto {
    MALE,
    FEMALE,
    UNSPECIFIED,
}
