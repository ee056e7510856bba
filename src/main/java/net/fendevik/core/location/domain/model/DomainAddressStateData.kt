/*
 * Holds one address's coordinates, text, city, title and flags as mutable, serializable state.
 */
package net.fendevik.core.location.domain.model

import kotlinx.serialization.Serializable
import net.fendevik.core.common.data.BaseLatLng

/**
 * Every property has a default, so an empty instance is valid, with latLng null.
 */
@Serializable
data class DomainAddressStateData(
    var latLng: BaseLatLng? = null,
    var fullAddressDetails: String = "",
    var cityName: String = "",
    var title: String = "",
    var showDeliverHereSheet: Boolean = true,
    var hasTitle: Boolean = false,
    var isUpdated: Boolean = false,
    var isCurrentAddress: Boolean = false,
    var addressId: String = "",
)
