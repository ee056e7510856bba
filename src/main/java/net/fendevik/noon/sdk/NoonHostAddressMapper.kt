/*
 * Converts a host address into the app's UserLocation and HostAddress models, with both using the
 * same description builder. A missing address title becomes an empty string, and UserLocation gets
 * no address id.
 */
package net.fendevik.noon.sdk

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.host.model.HostAddress
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress

fun NoonHostAddress.toUserLocation(): UserLocation {
    return UserLocation(
        latitude = latitude,
        longitude = longitude,
        addressTitle = addressData?.addressTitle ?: "",
        addressDetails = toAddressDetails(),
        addressId = null
    )
}

fun NoonHostAddress.toHostAddress(): HostAddress {
    return HostAddress(
        latitude = latitude,
        longitude = longitude,
        addressTitle = addressData?.addressTitle ?: "",
        addressDetails = toAddressDetails()
    )
}

/**
 * Joins street address and area with ", " and skips parts that are null or blank. For example,
 * street "12 Main St" and area "Downtown" give "12 Main St, Downtown", area alone gives
 * "Downtown", and neither gives "".
 */
fun NoonHostAddress.toAddressDetails(): String {
    return buildString {
        addressData?.streetAddress
            ?.takeIf { it.isNotBlank() }
            ?.let {
                if (isEmpty()) append(addressData?.streetAddress)
                else append(", ${addressData?.streetAddress}")
            }
        addressData?.area?.takeIf { it.isNotBlank() }?.let {
            if (isEmpty()) append(addressData?.area)
            else append(", ${addressData?.area}")
        }
    }
}
