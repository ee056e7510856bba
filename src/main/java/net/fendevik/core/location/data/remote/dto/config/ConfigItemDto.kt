/*
 * Holds one config entry with Arabic and English titles and a URL; each field is read from its
 * JSON key and is null when the key is absent.
 */
package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigItemDto(

    @SerialName("title-ar")
    val titleAr: String? = null,

    @SerialName("title-en")
    val titleEn: String? = null,

    val url: String? = null
)
