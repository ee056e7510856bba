/*
 * Decodes one driver's position, mapping the JSON key driver_id to driverId while lat and lon keep
 * their names.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverLocationDataDto(
    @SerialName("driver_id")
    val driverId: Int,
    val lat: Double,
    val lon: Double,
)
