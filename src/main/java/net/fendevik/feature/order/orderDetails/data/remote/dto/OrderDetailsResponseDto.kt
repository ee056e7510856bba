/*
 * Models one order-details payload decoded from JSON with kotlinx.serialization, nesting item,
 * combo, tip, partner and invoice DTOs, including an invoice type shared with the checkout
 * feature. Every property has a default, so a key missing from the JSON yields that default rather
 * than a decoding error. Most properties are nullable, so an explicit JSON null is kept as null.
 * The class holds data only and has no behaviour of its own.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

import net.fendevik.feature.order.checkout.data.remote.dto.cart.InvoiceBeforeDiscountDto

/**
 * JsonNames lets snake_case or camelCase keys fill the same property, provided the Json instance
 * keeps alternative names enabled. SerialName binds "menuItemDetails" to menuItemDetail and "leap"
 * to isLeap. The non-null properties useCustomerWallet, orderAmount, delivered, sendToSaned and
 * isLeap reject an explicit JSON null unless input coercion is on. When their keys are absent,
 * delivered and sendToSaned default to true, while the other three default to false or 0.0.
 * orderId is the only var, so it can be reassigned after decoding.
 */
@Serializable
data class OrderDetailsResponseDto(
    val amount: Double? = 0.0,
    val branchId: Int? = 0,
    val branchName: String? = "",
    val checkoutUrl: String? = "",
    val comboList: List<ComboItemDto>? = emptyList(),
    val countryId: Int? = 0,
    val currency: String? = "",
    val customerComment: String? = "",
    @JsonNames("delivery_charge", "deliveryCharge")
    val deliveryCharge: Double? = 0.0,
    val deliveryLocationX: String? = "",
    val deliveryLocationY: String? = "",
    @JsonNames("delivery_option", "deliveryOption")
    val deliveryOption: String? = "",
    val driverId: Int? = 0,
    val driverMobile: String? = "",
    val driverName: String? = "",
    val etaToPickup: Int? = 0,
    val eventFlag: Boolean? = false,
    val menuClass: String? = "",
    @SerialName("menuItemDetails")
    val menuItemDetail: List<MenuItemDetailDto>? = emptyList(),
    val missingItemDetail: MissingItemDetailDto? = null,
    val offerAmount: Double? = 0.0,
    val offerType: String? = "",
    val orderCreatedDateTime: Long? = 0L,
    @JsonNames("order_id", "orderId")
    var orderId: Int? = null,
    @JsonNames("order_status", "orderStatus")
    val orderStatus: String? = "",
    val originalDeliveryPrice: Double? = 0.0,
    val paid: Boolean? = null,
    val paymentMethod: String? = "",
    val paymentMode: String? = "",
    val phone: String? = "",
    val pickupLocationX: String? = "",
    val pickupLocationY: String? = "",
    val rejectionReason: String? = "",
    val restaurantId: Int? = 0,
    val restaurantName: String? = "",
    val scheduleDateTime: Long? = 0L,
    val showCreateMissingItem: Boolean? = false,
    val thirdPartyOrderDetails: List<ThirdPartyOrderDetailsDto>? = emptyList(),
    val useCustomerWallet: Boolean = false,
    val userId: Int? = 0,
    val vatAmount: Double? = 0.0,
    val vatPercent: Double? = 0.0,
    val walletAmountToDeduct: Double? = 0.0,
    val orderAmount : Double = 0.0,
    val vatRegistrationNumber: String? = "",
    val invoiceBeforeDiscount: InvoiceBeforeDiscountDto? = null,
    val offerInvoice : OfferInvoiceDto?= null,
    val prime : Boolean?= false,
    val delivered: Boolean = true,
    val sendToSaned: Boolean = true,
    val loyaltyAmount: Double? = null,
    val couponAmount: Double? = null,
    val tips: List<TipResponseDto>? = null,
    val hideInvoice: Boolean? = false,
    val orderPendingTime: Long? = null,
    @SerialName("leap")
    val isLeap: Boolean = false,
    val newPaymentEnabled: Boolean? = null,
    val userLocationCountryCode: String? = null,
    val isPartnerOrder: Boolean?=null,
    val partnerContactInfo: PartnerContactInfoDto? = null,
    val partnerOrderReceived: Boolean?=null,
    val userAddress: String? = null,


)
