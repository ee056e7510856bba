/*
 * Describes one restaurant branch as decoded from a nearest-store JSON response through
 * kotlinx.serialization. Almost every property is nullable with a null default, so a key missing
 * from the payload decodes to null instead of failing. Four properties read JSON keys whose names
 * differ from the Kotlin name, through SerialName.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.DeliveryOfferResponseDto

/**
 * Four properties are var, so callers can change nextAvailableTime, branchOpenStatus, orderType
 * and deliveryType after decoding; data-class copy and equality include them. The non-null ones
 * fall back to fixed values when their key is absent, so orderType becomes DeliverNow,
 * deliveryType becomes "H", and partnerTypeId and deliveryTypeId become 1.
 */
@Serializable
data class RestaurantResponseDto(
    val available: Boolean? = null,
    @SerialName("bottomOffers")
    val bottomOfferResponseDtos: List<BottomOfferResponseDto>? = null,
    val branchId: Int? = null,
    val branchName: String? = null,
    val countryCode: String? = null,
    val createdDate: String? = null,
    val cuisines: List<String?>? = null,
    val currency: String? = null,
    val deliveryEnabled: Boolean? = null,
    @SerialName("deliveryOffer")
    val deliveryOfferResponseDto: DeliveryOfferResponseDto? = null,
    val distance: Double? = null,
    val eventEnabled: Boolean? = null,
    val isLeap: Boolean? = null,
    val fendevikMoreEnabled: Boolean? = null,
    val lat: Double? = null,
    val logo: String? = null,
    val lon: Double? = null,
    val menuClass: String? = null,
    val minimumOrder: Double? = null,
    val nowWorking: Boolean? = null,
    val pickupEnabled: Boolean? = null,
    val primeRestaurant: Boolean? = null,
    val rating: String? = null,
    val restaurantId: Int? = null,
    val restaurantName: String? = null,
    val scheduleEnabled: Boolean? = null,
    @SerialName("shifts")
    val shiftResponseDtos: List<ShiftResponseDto?>? = null,
    val sideOffers: List<DeliveryOfferResponseDto?>? = null,
    val thirdPartyBranchId: String? = null,
    val topListRestaurant: Boolean? = null,
    val vatEnabled: Boolean? = null,
    val vatExempted: Boolean? = null,
    val workHours: String? = null,
    var nextAvailableTime: String? = null,
    var branchOpenStatus: String? = null,
    val cityName: String? = null,
    @SerialName("OrderType")
    var orderType: OrderTypes = OrderTypes.DeliverNow,
    var deliveryType: String = "H",
    val partnerTypeId: Int = 1,
    val deliveryTypeId: Int = 1,
    val branchTimingStatus: BranchTimingStatusResponseDto? = null,
    val tags: List<TagItemDto>? = null,
)
