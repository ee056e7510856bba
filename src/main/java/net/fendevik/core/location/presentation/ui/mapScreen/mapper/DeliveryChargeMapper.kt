/*
 * Maps a domain delivery charge response to its UI form by copying six fields by name.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.mapper

import net.fendevik.core.location.domain.model.DomainDeliveryChargeResponse
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiDeliveryChargeResponse

/**
 * data is handed over as the same value, with no nested toUi conversion like the Spl mapper
 * applies.
 */
fun DomainDeliveryChargeResponse.toUi() = UiDeliveryChargeResponse(
    currency = currency,
    data = data,
    discountDelivery = discountDelivery,
    originalDelivery = originalDelivery,
    primeDelivery = primeDelivery,
    vatPercentage = vatPercentage
)
