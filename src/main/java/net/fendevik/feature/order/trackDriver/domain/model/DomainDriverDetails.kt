/*
 * Driver fields, including name, mobile and order status, that getDriverDetails emits per order.
 */
package net.fendevik.feature.order.trackDriver.domain.model

data class DomainDriverDetails(

    val platNumber : String,
    val brand : String,
    val driverId : Int,
    val isBike : Boolean,
    val orderStatus : String,
    val driverMobile : String,
    val driverName: String,
)
