package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.feature.order.orderDetails.data.remote.dto.RestaurantMenuItemDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.RestaurantOfferDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.RestaurantShiftDto

/**
 * Data Transfer Object representing a restaurant.
 * This class is used to parse restaurant information
 */
@Serializable
data class RestaurantDto(
    val restaurantId: Int? = null,
    val restaurantName: String? = null,
    val branchId: Int? = null,
    val branchName: String? = null,
    val cityName: String? = null,
    val cityId: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val rating: Int? = null,
    val distance: Double? = null,
    var cuisines: List<String>? = null,
    val workHours: String? = null,
    var nowWorking: Boolean = false,
    val hasImage: Boolean? = null,
    val logo: String? = null,
    val createdDate: String? = null,
    val menuClass: String? = null,
    val thirdPartyBranchId: String? = null,
    val currency: String? = null,
    val countryCode: String? = null,
    val vatEnabled: Boolean? = null,
    val deliveryEnabled: Boolean? = null,
    val scheduleEnabled: Boolean = false,
    val eventEnabled: Boolean? = null,
    val pickupEnabled: Boolean = false,
    val primeRestaurant: Boolean? = null,
    val topListRestaurant: Boolean? = null,
    val eta: Int? = null,
    var offers: List<RestaurantOfferDto>? = null,
    val shifts: List<RestaurantShiftDto>? = null,
    val menuItems: List<RestaurantMenuItemDto>? = null,
    var deliveryType: String = "H",
    val bottomOffers: List<RestaurantOfferDto>? = null,
    val sideOffers: List<RestaurantOfferDto>? = null,
    var isNewRestaurant: Boolean = false,
    @SerialName("OrderType")
    var orderType: OrderTypes = OrderTypes.DeliverNow,
    var branchOpenStatus: String = "",
    val favoriteOrders: List<FavouriteOrderDto>? = null,
    var nextAvailableTime: String = "",
    val fendevikMoreEnabled: Boolean = false,
    @SerialName("available")
    val isAvailable: Boolean = false,
    val deliveryOffer: DeliveryOfferDto? = null,
    val minimumOrder: Double? = null,
    val partnerTypeId: Int? = null,
    val deliveryTypeId: Int? = null,
    val deliveryFee: Double? = null,
    val tags: List<TagItemDto>? = null,
)
