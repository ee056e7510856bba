/*
 * Holds the map screen's chosen address and its UI flags as one serializable value. Every field
 * but hasTitle is var, so an instance can be changed in place; latLng stays null until coordinates
 * are set.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import kotlinx.serialization.Serializable
import net.fendevik.core.common.data.BaseLatLng

/**
 * kotlinx.serialization generates a serializer; fields left at their defaults can be omitted when
 * encoding.
 */
@Serializable
data class AddressState(
    var latLng: BaseLatLng? = null,
    var fullAddressDetails: String = "",
    var cityName: String = "",
    var title: String = "",
    var showDeliverHereSheet: Boolean = true,
    val hasTitle: Boolean = false,
    var isUpdated: Boolean = false,
    var isCurrentAddress: Boolean = false,
    var addressId: String = "",
    var showGetCurrentLocation: Boolean = true,
    var isLoading: Boolean = false,
    var mapHasChangedAfterSearch: Boolean = false
)
