/*
 * Serializable coordinates for a user, with optional address title, details and id.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable

@Serializable
data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    val addressTitle: String?,
    val addressDetails: String?,
    val addressId: String?
)
