/*
 * Holds one address as a kotlinx-serializable data class: optional coordinates, address text,
 * city, title and several display flags.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable
import net.fendevik.core.common.data.BaseLatLng

@Serializable
data class LocalUserAddress(
    var latLng: BaseLatLng?,
    var fullAddressDetails: String,
    var cityName: String,
    var title: String,
    var showDeliverHereSheet: Boolean,
    val hasTitle: Boolean,
    var isUpdated: Boolean,
    var isCurrentAddress: Boolean,
    var addressId: String
) {
    companion object
}
