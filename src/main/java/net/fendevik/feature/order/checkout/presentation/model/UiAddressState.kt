/*
 * Checkout address state that kotlinx.serialization can encode; every field has a default, and
 * most are mutable vars.
 */
package net.fendevik.feature.order.checkout.presentation.model

import kotlinx.serialization.Serializable
import net.fendevik.core.common.data.BaseLatLng

/**
 * hasTitle is the only val, fixed at construction; showDeliverHereSheet defaults to true.
 */
@Serializable
data class UiAddressState(
    var latLng: BaseLatLng? = null,
    var fullAddressDetails: String = "",
    var cityName: String = "",
    var title: String = "",
    var showDeliverHereSheet: Boolean = true,
    val hasTitle: Boolean = false,
    var isUpdated: Boolean = false,
    var isCurrentAddress: Boolean = false,
    var addressId: String = "",
)
