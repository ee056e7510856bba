/*
 * Holds a titled shift with start and end times kept as raw strings; missing fields decode as
 * null.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
data class ShiftResponseDto(
    val endTime: String? = null,
    val startTime: String? = null,
    val title: String? = null,
)
