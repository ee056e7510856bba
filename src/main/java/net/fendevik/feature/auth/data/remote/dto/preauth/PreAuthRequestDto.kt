/*
 * Carries the mobile number as the body of the pre-authentication request.
 */
package net.fendevik.feature.auth.data.remote.dto.preauth

import kotlinx.serialization.Serializable

@Serializable
class PreAuthRequestDto(
    val mobile: String
)
