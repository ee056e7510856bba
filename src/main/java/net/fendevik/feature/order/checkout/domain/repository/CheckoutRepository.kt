/*
 * Declares the checkout data contract that the feature's domain layer reads and writes. Every call
 * except setSelectedPaymentMethod returns a Flow for the caller to collect.
 * setSelectedPaymentMethod is the single suspend write, and madaCardSource is exposed directly as
 * a property. Ids are typed loosely across calls: division arrives as Division, String or nullable
 * String depending on the method.
 */
package net.fendevik.feature.order.checkout.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.cache.data.local.source.madacard.LocalMadaCardSource
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.checkout.domain.model.DomainUserBalance
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryResponse
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateCartRequest
import net.fendevik.feature.order.checkout.domain.model.pay.DomainPayResponse
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.checkout.domain.model.payAndPlace.DomainPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethod
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethodResponse
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderResponse
import net.fendevik.feature.order.checkout.domain.model.provider.DomainProvidersList

/**
 * The checkout data: saved cards and payment methods, the selected method per division, the
 * wallet balance, loyalty providers, the cart summary, and placing the order (plain or paid).
 */
interface CheckoutRepository {

    /** The saved card the user picked last, kept locally. */
    val madaCardSource: LocalMadaCardSource

    /**
     * Takes no filter, unlike getPaymentMethods, and emits one response wrapping the saved cards.
     */
    fun getAllPaymentCards(): Flow<DomainPaymentMethodResponse>

    /**
     * divisionId and providerId may be null, and the caller decides per call whether Samsung Pay
     * may be included.
     */
    fun getPaymentMethods(
        divisionId: Division?,
        includeSamsungPay: Boolean,
        providerId: Int?
    ): Flow<List<DomainPaymentMethod>>

    /**
     * Takes the division as a nullable String rather than the Division type, and the emitted value
     * itself is nullable.
     */
    fun getSelectedPaymentMethod(division: String?): Flow<SelectedPaymentMethod?>

    /**
     * Both arguments are nullable, so a null method can be passed in.
     */
    suspend fun setSelectedPaymentMethod(paymentMethod: DomainPaymentMethod?, paymentType: String?)

    /**
     * payRequestModel is optional Samsung Pay data, and the emitted response is nullable.
     */
    fun payWithPaymentMethods(
        divisionName: String,
        orderId: String,
        totalAmount: Double,
        userLocationCountryCode: String,
        payRequestModel: DomainSamsungPay?
    ): Flow<DomainPayResponse?>

    fun getUserBalance(companyCode: String, countryCode: String): Flow<DomainUserBalance>

    /**
     * paymentMethod is an Int id here rather than a DomainPaymentMethod, and both it and
     * membershipNumber may be null.
     */
    fun placeOrder(
        cartReference: String,
        paymentMethod: Int?,
        membershipNumber: String?
    ): Flow<DomainPlaceOrderResponse>

    fun createCart(request: DomainCreateCartRequest): Flow<DomainCartSummaryResponse>

    /**
     * Pays and places in one call; savePayment is required, while providerId, membershipNumber and
     * samsungPay are optional.
     */
    fun payAndPlaceOrder(
        reference: String,
        divisionId: String,
        providerId: Int?,
        membershipNumber: String?,
        samsungPay: DomainSamsungPay?,
        savePayment: Boolean
    ): Flow<DomainPayAndPlaceOrderResponse>

    /**
     * Takes the amount as a Double and emits a single DomainProvidersList.
     */
    fun getProviders(amount: Double): Flow<DomainProvidersList>
}
