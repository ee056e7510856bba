/*
 * Response envelope; data defaults to null when the JSON lacks it.
 */
package net.fendevik.core.externalPartners.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class GenerateExternalTokenResponseDto(val data: GenerateExternalTokenDataDto? = null)
