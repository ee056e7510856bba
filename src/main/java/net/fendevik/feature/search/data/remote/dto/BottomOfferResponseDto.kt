/*
 * Holds one bottom offer entry decoded from JSON by kotlinx.serialization.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys decode without error.
 */
@Serializable
data class BottomOfferResponseDto(
    @SerialName("exclusive")
    val exclusive: Boolean? = null,
    @SerialName("id")
    val id: Int? = null,
    @SerialName("offerTypeCode")
    val offerTypeCode: String? = null,
    @SerialName("tagLabel")
    val tagLabel: String? = null,
)
