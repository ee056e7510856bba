/*
 * Maps a cached user location to the checkout address state.
 */
package net.fendevik.feature.order.checkout.presentation.mapper

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState

/**
 * Latitude and longitude pass into a BaseLatLng; a null address details, title or id becomes an
 * empty string.
 */
fun UserLocation.toUiAddressState(): UiAddressState =
    UiAddressState(
        latLng = BaseLatLng(latitude, longitude),
        fullAddressDetails = addressDetails.orEmpty(),
        title = addressTitle.orEmpty(),
        addressId = addressId.orEmpty()
    )
