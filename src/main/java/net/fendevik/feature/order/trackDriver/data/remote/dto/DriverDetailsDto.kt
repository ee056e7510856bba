/*
 * Describes a driver and order record decoded by kotlinx.serialization; every field defaults to
 * null, so keys missing from the payload decode as null.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only driverMobile is renamed: it reads the "phone" key.
 */
@Serializable
data class DriverDetailsDto(
    val orderId: Int? = null,
    val platNumber: String? = null,
    val brand: String? = null,
    val driverId: Int? = null,
    val isBike: Boolean? = null,
    val orderStatus: String? = null,
    @SerialName("phone")
    val driverMobile: String? = null,
    val driverName: String? = null
)
