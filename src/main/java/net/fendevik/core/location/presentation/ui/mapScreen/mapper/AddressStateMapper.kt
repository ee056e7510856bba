/*
 * Converts the map screen's address state to the domain model and back, copying the same nine
 * fields one to one in each direction with no checks or defaults applied.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.mapper

import net.fendevik.core.location.domain.model.DomainAddressStateData
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState

/**
 * Passes every field by name, so the declaration order in either class does not affect the result.
 */
fun AddressState.toDomain() = DomainAddressStateData(
    latLng = latLng,
    fullAddressDetails = fullAddressDetails,
    cityName = cityName,
    title = title,
    showDeliverHereSheet = showDeliverHereSheet,
    hasTitle = hasTitle,
    isUpdated = isUpdated,
    isCurrentAddress = isCurrentAddress,
    addressId = addressId
)

fun DomainAddressStateData.toUi() = AddressState(
    latLng = latLng,
    fullAddressDetails = fullAddressDetails,
    cityName = cityName,
    title = title,
    showDeliverHereSheet = showDeliverHereSheet,
    hasTitle = hasTitle,
    isUpdated = isUpdated,
    isCurrentAddress = isCurrentAddress,
    addressId = addressId
)
