/*
 * Maps a JSON page of reels, keyed page and result, onto fields that stay null when a key is
 * missing.
 */
package net.fendevik.feature.reels.data.remote.dto.getReels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReelsPageResponseDto(
    @SerialName("page")
    val currentPage: Int? = null,
    @SerialName("result")
    val reels: List<ReelResponseDto>? = null,
)
