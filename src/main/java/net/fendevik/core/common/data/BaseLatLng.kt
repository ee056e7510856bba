/*
 * A kotlinx-serializable pair of latitude and longitude values.
 */
package net.fendevik.core.common.data

import kotlinx.serialization.Serializable

@Serializable
data class BaseLatLng(
    val latitude: Double,
    val longitude: Double
)
