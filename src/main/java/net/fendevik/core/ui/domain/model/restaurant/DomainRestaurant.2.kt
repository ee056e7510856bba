package net.fendevik.core.ui.domain.model.restaurant

import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType

/**
 * The var fields deliveryType, orderType and nextAvailableTime are part of the generated equals
 * and hashCode, so changing one changes equality. Don't mutate an instance while it sits in a
 * hash-based set or map key. Omitted partnerTypeId and deliveryTypeId default to Restaurant and
 * Fendevik.
 */
data class DomainRestaurant(
    val id: Int,
    val name: String,
    val branchId: Int,
    val branchName: String,
    val cityName: String,
    val isLeap: Boolean,
    val menuClass: String?,
    val lat: Double?,
    val lon: Double?,
    val thirdPartyBranchId: String,
    val distance: Double?,
    val logoUrl: String?,
    val rating: Int?,
    val isPrime: Boolean,
    val isNowWorking: Boolean,
    val fendevikMoreEnabled: Boolean,
    val scheduleEnabled: Boolean,
    val pickupEnabled: Boolean,
    val deliveryEnabled: Boolean,
    val deliveryFee: Double?,
    var deliveryType: String,
    val cuisines: List<String>,
    val minimumOrder: Double?,
    val topListRestaurant: Boolean,
    val vatEnabled: Boolean,
    var orderType: OrderTypes,
    val currency: String?,
    val shifts: List<DomainShift>,
    val branchTimingStatus: DomainBranchTimingStatus? = null,
    val menuItems: List<DomainMenuItem> = emptyList(),
    val createdDate: String,
    var nextAvailableTime: String?,
    val branchOpenStatus: String?,
    val offers: List<DomainOffer>?,
    val deliveryOffer: DomainDeliveryOffer?,
    val partnerTypeId: PartnerType = PartnerType.Restaurant,
    val deliveryTypeId: DeliveryType = DeliveryType.Fendevik,
    val favoriteOrders: List<DomainFavouriteOrder>? = null,
    val tags: List<DomainTagItem>,
    val events: List<DomainEvent>
)
