/*
 * Holds one restaurant branch's cart-facing details as a serializable value: identity, location,
 * schedule and open state, delivery and pickup options, minimum order and currency. Cuisines,
 * delivery type, order type and the open-state fields are var, so they can be reassigned after
 * construction.
 */
package net.fendevik.feature.order.cart.presentation.model.cart

import kotlinx.serialization.Serializable
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.data.UiDeliveryOffer
import net.fendevik.core.ui.presentation.data.UiShift

/**
 * The serialization plugin encodes every constructor property, so each referenced type must be
 * serializable too; deliveryOffer may be null.
 */
@Serializable
data class UiCartRestaurant(
    val restaurantId: Int,
    val restaurantName: String,
    val branchId: Int,
    val branchName: String,
    val cityName: String,
    var cuisines: List<String>,
    val lat: Double,
    val lon: Double,
    val scheduleEnabled: Boolean,
    var deliveryType: String,
    val menuClass: String,
    val thirdPartyBranchId: String,
    var orderType: OrderTypes,
    var nowWorking: Boolean,
    var nextAvailableTime: String,
    val primeRestaurant: Boolean,
    var branchOpenStatus: String,
    val shifts: List<UiShift>,
    val pickupEnabled: Boolean,
    val fendevikMoreEnabled: Boolean,
    val deliveryOffer: UiDeliveryOffer?,
    val minimumOrder: Double,
    val isLeap: Boolean,
    val currency: String,
    val partnerTypeId: PartnerType,
    val deliveryTypeId: DeliveryType,
    val isBusy: Boolean,
    val isClosed: Boolean,
    val isClosingSoon: Boolean
) {
    /**
     * Needs an exact, case-sensitive match of a whole entry, so an empty list gives false; it
     * reads the current cuisines list on each call.
     */
    fun isCharityRestaurant() = cuisines.contains("FendevikCharity")
}
