package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The ad-tracking metadata of a sponsored event. Every field defaults to null, so an empty object
 * (or a default-constructed one) decodes too.
 */
@Serializable
data class BusinessMetadataResponseDto(
    val adId: String? = null,
    val campaignId: String? = null,
    val partnerId: String? = null,
    val rank: String? = null,
    val screenName: String? = null,
    val slotId: String? = null,
)
