/*
 * Carries one section item, with its payload left as raw, untyped JSON next to four integer type
 * codes.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so any key absent from the input still decodes.
 */
@Serializable
data class SectionItemDto(
    val data: JsonElement? = null,
    val generalType: Int? = null,
    val mainType: Int? = null,
    val styleType: Int? = null,
    val subType: Int? = null
)
