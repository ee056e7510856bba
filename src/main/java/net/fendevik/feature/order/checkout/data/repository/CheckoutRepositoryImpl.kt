/*
 * Implements the checkout repository by wrapping remote and local sources in flows, most of which
 * are moved onto the injected IO dispatcher with flowOn. Payment-method lookup, paying, placing
 * orders, cart creation, balance and provider queries are handed to helper functions, and this
 * repository is passed in as their receiver or argument. Those helpers then reach the sources, the
 * Json instance and analytics through the internal accessors. The selected payment method is
 * stored and cleared directly through the local selected-payment source.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.madacard.LocalMadaCardSource
import net.fendevik.core.cache.data.local.source.order.LocalOrderSource
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.checkout.data.mapper.toDomainMadaCard
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSource
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateCartRequest
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethod
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryResponse
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethodResponse
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository

class CheckoutRepositoryImpl(
    internal val remoteCheckoutApiSource: RemoteCheckoutApiSource,
    private val localMadaCardSource: LocalMadaCardSource,
    private val localSelectedPaymentMethodSource: LocalSelectedPaymentMethodSource,
    internal val localOrderSource: LocalOrderSource,
    private val localUserSource: LocalUserSource,
    private val localCartSource: LocalCartSource,
    private val localConfigSource: LocalConfigSource,
    private val json: Json,
    private val fendevikAnalytics: FendevikAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : CheckoutRepository {

    // The names the flow builders and the view models read these sources under.
    override val madaCardSource: LocalMadaCardSource get() = localMadaCardSource
    internal val selectedPaymentMethodSource: LocalSelectedPaymentMethodSource get() = localSelectedPaymentMethodSource
    internal val userSource: LocalUserSource get() = localUserSource
    internal val configSource: LocalConfigSource get() = localConfigSource
    internal val cartSource: LocalCartSource get() = localCartSource
    internal val analytics: FendevikAnalytics get() = fendevikAnalytics
    internal val stringFormat: Json get() = json

    /**
     * Each collection makes a new remote call and emits exactly one response with credit cards
     * first and mada cards second. A failure in the call propagates to the collector.
     */
    override fun getAllPaymentCards(): Flow<DomainPaymentMethodResponse> {
        return flow {
            val dto = remoteCheckoutApiSource.getAllPaymentCards()
            // Cards that cannot be mapped are skipped; a missing list becomes empty
            val creditCards = dto.creditCardList?.mapNotNull { it.toDomainMadaCard() } ?: emptyList()
            // Mada cards are mapped the same way as credit cards, and the order of the source list
            // is kept.
            val madaCards = dto.madaCardList?.mapNotNull { it.toDomainMadaCard() } ?: emptyList()
            emit(DomainPaymentMethodResponse(creditCards, madaCards))
        }.flowOn(ioDispatcher)
    }

    /**
     * Arguments are renamed on the way through: includeSamsungPay becomes isOrderFlow and
     * providerId becomes orderId. A null division falls back to Division.ORDER, so
     * getPaymentMethods(null, true, 5) collects for ORDER with isOrderFlow true and orderId 5. No
     * flowOn is applied, so this runs in the collector's context.
     */
    override fun getPaymentMethods(
        divisionId: Division?,
        includeSamsungPay: Boolean,
        providerId: Int?
    ): Flow<List<DomainPaymentMethod>> = flow {
        collectPaymentMethods(
            repository = this@CheckoutRepositoryImpl,
            division = divisionId ?: Division.ORDER,
            isOrderFlow = includeSamsungPay,
            orderId = providerId,
        )
    }

    /**
     * The local source's result is returned directly, with no flow wrapping or dispatcher change
     * here.
     */
    override fun getSelectedPaymentMethod(division: String?) =
        localSelectedPaymentMethodSource.getPaymentMethod(division)

    /**
     * The order id becomes payOrderReference and the country code becomes countryCode. The
     * parameter order differs from the helper's, which is why named arguments are used.
     */
    override fun payWithPaymentMethods(
        divisionName: String,
        orderId: String,
        totalAmount: Double,
        userLocationCountryCode: String,
        payRequestModel: DomainSamsungPay?
    ) = payWithPaymentMethodsFlow(
        payOrderReference = orderId,
        divisionName = divisionName,
        countryCode = userLocationCountryCode,
        payAmount = totalAmount,
        samsungPay = payRequestModel
    ).flowOn(ioDispatcher)

    /**
     * A non-null method is saved and a null method clears the stored selection.
     */
    override suspend fun setSelectedPaymentMethod(
        paymentMethod: DomainPaymentMethod?,
        paymentType: String?
    ) {
        if (paymentMethod != null) {
            // The saved map holds a single entry keyed by paymentType, and a null type is stored
            // under an empty key.
            val map = HashMap<String, SelectedPaymentMethod>()
            map[paymentType ?: ""] = SelectedPaymentMethod(
                paymentMethod.id,
                paymentMethod.paymentType,
                paymentMethod.name,
                paymentMethod.card?.last4 ?: "",
                paymentMethod.loyalityType,
                paymentMethod.numberOfDigits,
                paymentMethod.timerLimit,
                paymentMethod.merchantId
            )
            localSelectedPaymentMethodSource.savePaymentMethod(map)
            // This return keeps a successful save from falling through to the clear below.
            return
        }
        localSelectedPaymentMethodSource.clearPaymentMethod()
    }

    override fun getUserBalance(companyCode: String, countryCode: String) = flow {
        // The company code is passed as restaurantId, and the country code is passed through
        // unchanged.
        collectUserBalance(
            repository = this@CheckoutRepositoryImpl,
            restaurantId = companyCode,
            countryCode = countryCode,
        )
    }.flowOn(ioDispatcher)

    /**
     * The nullable paymentMethod Int is forwarded as loyaltyProviderId, and membershipNumber is
     * forwarded as loyaltyIdentifier. Both may be null.
     */
    override fun placeOrder(
        cartReference: String,
        paymentMethod: Int?,
        membershipNumber: String?
    ) = placeOrderFlow(
        cartId = cartReference,
        loyaltyProviderId = paymentMethod,
        loyaltyIdentifier = membershipNumber,
    ).flowOn(ioDispatcher)

    /**
     * emitCartSummary receives the flow collector as its receiver together with this repository,
     * and it emits the summary for the request.
     */
    override fun createCart(request: DomainCreateCartRequest) =
        flow { emitCartSummary(request, this@CheckoutRepositoryImpl) }.flowOn(ioDispatcher)

    /**
     * The reference is sent as cartId and divisionId as paymentMethodId. savePayment is not
     * forwarded.
     */
    override fun payAndPlaceOrder(
        reference: String,
        divisionId: String,
        providerId: Int?,
        membershipNumber: String?,
        samsungPay: DomainSamsungPay?,
        savePayment: Boolean
    ) = payAndPlaceOrderFlow(
        paymentMethodId = divisionId,
        // The request has no field for saving the card, so the payment is always sent.
        skipPayment = false,
        samsungPay = samsungPay,
        cartId = reference,
        loyaltyProviderId = providerId,
        loyaltyIdentifier = membershipNumber,
    ).flowOn(ioDispatcher)

    override fun getProviders(amount: Double) = flow {
        // The amount is forwarded unchanged, and the helper emits into this flow's collector.
        collectProviders(repository = this@CheckoutRepositoryImpl, amount = amount)
    }.flowOn(ioDispatcher)
}
