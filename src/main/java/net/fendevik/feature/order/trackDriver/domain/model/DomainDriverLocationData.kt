/*
 * One driver position as latitude and longitude, listed inside DomainDriverLocationResponse.
 */
package net.fendevik.feature.order.trackDriver.domain.model

data class DomainDriverLocationData (
    val driverId : Int,
    val lat : Double,
    val lon : Double
)
