/*
 * Holds a coordinate pair plus optional address text, code and version.
 */
package com.evbedex.minuteskit.data

data class AddressData(
    val lat: Double,
    val lng: Double,
    val address: String? = null,
    val addressCode: String? = null,
    val addressVersion: String? = null
)
