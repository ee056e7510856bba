/*
 * Event name plus a nested metadata object, decoded by kotlinx.serialization; absent keys leave
 * fields null.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventResponseDto(
    val businessMetadata: BusinessMetadataResponseDto? = null,
    val eventName: String? = null,
)
