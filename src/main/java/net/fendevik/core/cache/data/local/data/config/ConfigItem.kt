/*
 * Serializable entry pairing a url with a required titleEn and a nullable titleAr.
 */
package net.fendevik.core.cache.data.local.data.config

import kotlinx.serialization.Serializable

@Serializable
class ConfigItem(
    val titleEn: String,
    val url: String,
    val titleAr: String?
)
