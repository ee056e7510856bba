/*
 * Reduces a cached user location to a BaseLatLng holding only its latitude and longitude.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.mapper

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.BaseLatLng

fun UserLocation.toBaseLatLng()= BaseLatLng(
    latitude = this.latitude,
    longitude = this.longitude,
)
