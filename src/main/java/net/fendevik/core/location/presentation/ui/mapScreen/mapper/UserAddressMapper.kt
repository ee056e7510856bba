/*
 * Converts a domain user address into the UI address model by copying twelve fields by name, with
 * no formatting or validation.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.mapper

import net.fendevik.core.location.domain.model.DomainUserAddress
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress

/**
 * Latitude and longitude pass through unchanged, in whatever type the domain uses.
 */
fun DomainUserAddress.toUi() = UiAddress(
    addressId = addressId,
    name = name,
    address = address,
    address2 = address2,
    landMark = landMark,
    city = city,
    pin = pin,
    latitude = latitude,
    longitude = longitude,
    userId = userId,
    phone = phone,
    email = email
)
