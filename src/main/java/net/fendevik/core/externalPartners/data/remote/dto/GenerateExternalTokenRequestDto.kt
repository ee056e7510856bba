/*
 * Request body; externalProviderId has no default, so decoding requires it.
 */
package net.fendevik.core.externalPartners.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class GenerateExternalTokenRequestDto(
    val externalProviderId: String,
)
