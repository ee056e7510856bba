/*
 * Declares the suspending server calls that checkout data code makes. Each call takes plain filter
 * values or a request DTO and returns a decoded response DTO or list. Callers must invoke them
 * from a coroutine. Most parameters are nullable, so the interface does not require callers to
 * supply filters or request bodies.
 */
package net.fendevik.feature.order.checkout.data.remote.source

import net.fendevik.feature.order.checkout.data.remote.dto.UserBalanceResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CartDetailsResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CreateCartRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.PayResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PayRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace.PayAndPlaceOrderRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace.PayAndPlaceOrderResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.PaymentMethodDto
import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.PaymentMethodResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderRequestV2Dto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.provider.ProvidersResponseDto

/**
 * The checkout calls: saved cards and payment methods, the wallet balance, loyalty providers,
 * creating the cart, and placing the order (plain, paid, or pay-and-place).
 */
interface RemoteCheckoutApiSource {
    /**
     * Returns a wrapping response DTO, unlike the two payment-method lookups below, which return a
     * bare list.
     */
    suspend fun getAllPaymentCards(): PaymentMethodResponseDto

    suspend fun getPaymentMethods(countryCode: String?, division: String?, restaurantId: Int?): List<PaymentMethodDto>

    /**
     * Gives the same result type as getPaymentMethods but takes no division filter.
     */
    suspend fun getPaymentMethodsV4(countryCode: String?, restaurantId: Int?): List<PaymentMethodDto>

    suspend fun payWithPaymentMethods(request: PayRequestDto?): PayResponseDto

    /**
     * Here restaurantId is a String, while the payment-method lookups take it as an Int.
     */
    suspend fun getUserBalance(countryCode: String?, agent: String?, restaurantId: String?): UserBalanceResponseDto

    suspend fun placeOrder(request: PlaceOrderRequestV2Dto?): PlaceOrderResponseDto

    suspend fun createCart(request: CreateCartRequestDto?): CartDetailsResponseDto

    suspend fun payAndPlaceOrder(request: PayAndPlaceOrderRequestDto?): PayAndPlaceOrderResponseDto

    /**
     * The amount is a required Double, the only non-nullable parameter in this interface.
     */
    suspend fun getProviders(amount: Double): ProvidersResponseDto
}
