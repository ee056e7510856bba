/*
 * Supplies a fallback UserLocation with fixed coordinates and null remaining fields, built anew on
 * every read.
 */
package net.fendevik.core.location.common

import net.fendevik.core.cache.data.local.data.UserLocation

val defaultLocation: UserLocation
    get() = UserLocation(
        latitude = 24.743882759590367,
        longitude = 46.703899604692,
        null,
        null,
        null,
    )
