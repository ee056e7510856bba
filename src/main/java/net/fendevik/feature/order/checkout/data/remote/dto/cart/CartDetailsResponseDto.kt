/*
 * Holds the cart-details payload decoded with kotlinx.serialization, nesting other DTOs for
 * pricing, offer, coupon, locations, menu items and delivery. Every property except the invoice is
 * nullable with a null default, so a response that omits those keys still decodes.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * invoiceBeforeDiscount has no default, so decoding fails when its key is missing. Two keys differ
 * from their property names: "vatandcurrency" fills vatAndCurrency and "sendToCreateOrder" fills
 * createOrderPricesResponse. Renaming a property is therefore safe, but changing a SerialName
 * changes the JSON key that is read.
 */
@Serializable
data class CartDetailsResponseDto(
    @SerialName("cartId") val cartId: String? = null,
    @SerialName("branchId") val branchId: Long? = null,
    @SerialName("restaurantId") val restaurantId: Long? = null,
    @SerialName("deliveryType") val deliveryType: String? = null,
    @SerialName("scheduleDateTime") val scheduleDateTime: Long? = null,
    @SerialName("addressId") val addressId: Long? = null,
    @SerialName("useCustomerWallet") val useCustomerWallet: Boolean? = null,
    @SerialName("customerComment") val customerComment: String? = null,

    @SerialName("vatandcurrency")
    val vatAndCurrency: VatAndCurrencyDto? = null,

    @SerialName("invoiceBeforeDiscount")
    val invoiceBeforeDiscount: InvoiceBeforeDiscountDto,

    @SerialName("offer") val offer: CartSummaryOfferDto? = null,
    @SerialName("coupon") val coupon: CouponDto? = null,
    @SerialName("deliveryLocation") val deliveryLocation: DeliveryLocationDto? = null,
    @SerialName("customerLocation") val customerLocation: CustomerLocationDto? = null,
    @SerialName("menuItems") val menuItems: List<MenuItemResponseDto>? = null,
    @SerialName("menuClass") val menuClass: String? = null,
    @SerialName("delivery") val delivery: CartResponseDelivery? = null,

    @SerialName("sendToCreateOrder")
    val createOrderPricesResponse: CreateOrderPricesResponseDto? = null,

    @SerialName("primeEligibility") val primeEligibility: PrimeEligibilityDto? = null,
    @SerialName("partnerDelivery") val partnerDelivery: Boolean? = null,
    @SerialName("isPrepaid") val isPrepaid: Boolean? = null,
    @SerialName("hasLongPreparation") val hasLongPreparation: Boolean? = null,
    @SerialName("estimatedDelivery") val estimatedDelivery: Long? = null,
)
