/*
 * Driver identity, phone and pickup coordinates, with the coordinates held as strings.
 */
package net.fendevik.feature.order.orderDetails.domain.model

data class DomainTrackDriverOrderDetails(
   val driverId: Int,
   val driverName: String,
   val driverMobile: String,
   val pickupLocationX: String,
   val pickupLocationY: String
)
