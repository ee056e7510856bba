/*
 * Token payload; token stays null when the JSON omits it.
 */
package net.fendevik.core.externalPartners.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class GenerateExternalTokenDataDto(
    val token: String? = null,
)
