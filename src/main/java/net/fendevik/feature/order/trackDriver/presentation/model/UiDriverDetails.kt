/*
 * Presentation copy of DomainDriverDetails, holding the same seven fields with identical names and
 * types.
 */
package net.fendevik.feature.order.trackDriver.presentation.model

data class UiDriverDetails(

    val platNumber : String,
    val brand : String,
    val driverId : Int,
    val isBike : Boolean,
    val orderStatus : String,
    val driverMobile : String,
    val driverName: String,
)
