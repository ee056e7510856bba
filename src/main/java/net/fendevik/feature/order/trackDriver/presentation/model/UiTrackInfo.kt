/*
 * Bundles order, branch and optional driver ids with the customer location and pickup coordinates,
 * which are kept as nullable strings.
 */
package net.fendevik.feature.order.trackDriver.presentation.model

import kotlinx.serialization.Serializable
import net.fendevik.core.common.data.BaseLatLng

@Serializable
data class UiTrackInfo(
    val orderId: String,
    val driverId: Int?,
    val branchId: String,
    val customerLocation: BaseLatLng?,
    val pickupLocationY: String?,
    val pickupLocationX: String?,
)
