/*
 * Decodes the JSON "data" array into a list of driver positions, one DriverLocationDataDto per
 * entry.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverLocationResponseDto(
    @SerialName("data")
    val locations: List<DriverLocationDataDto>
)
