/*
 * Holds the driver's identity, mobile number and pickup coordinates as strings; Poko generates
 * equals, hashCode and toString.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import dev.drewhamilton.poko.Poko

@Poko
class UiTrackDriverOrderDetails(
    val driverId: Int,
    val driverName: String,
    val driverMobile: String,
    val pickupLocationX: String,
    val pickupLocationY: String
)
