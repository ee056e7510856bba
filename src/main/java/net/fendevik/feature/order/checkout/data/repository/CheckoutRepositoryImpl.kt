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
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethodResponse
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository

/**
 * Helper flow builders do the work here. This class supplies the data sources and the mapping
 * lambdas they use. Apart from getPaymentMethods, every returned flow is shifted onto
 * ioDispatcher.
 */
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

    override fun getAllPaymentCards(): Flow<DomainPaymentMethodResponse> {
        // This flow is cold, so each collector triggers a new remote call. flowOn moves that call
        // and the mapping onto ioDispatcher, while collection stays in the caller's context.
        return flow {
            val dto = remoteCheckoutApiSource.getAllPaymentCards()
            // Cards that cannot be mapped are skipped; a missing list becomes empty
            val creditCards = dto.creditCardList?.mapNotNull { it.toDomainMadaCard() } ?: emptyList()
            val madaCards = dto.madaCardList?.mapNotNull { it.toDomainMadaCard() } ?: emptyList()
            emit(DomainPaymentMethodResponse(creditCards, madaCards))
        }.flowOn(ioDispatcher)
    }

    /**
     * The Samsung Pay mapper runs with json as its receiver. The base mapper needs no serializer.
     */
    override fun getPaymentMethods(
        divisionId: Division?,
        includeSamsungPay: Boolean,
        providerId: Int?
    ) = getPaymentMethodsFlow(
        remoteCheckoutApiSource = remoteCheckoutApiSource,
        division = divisionId,
        includeSamsungPay = includeSamsungPay,
        providerId = providerId,
        toUiModelWithSamsungPay = {
            with(json) { this.getPaymentMethodsWithSamsungPay() }
        },
        toBaseUiModel = { toUiModels() }
    )

    /**
     * Only the remote source is passed here, so paying does not read or change the locally stored
     * selection.
     */
    override fun payWithPaymentMethods(
        paymentId: String?,
        token: String?,
        amount: Double?,
        deviceId: String?,
        samsungPayDomain: DomainSamsungPay?
    ) = payWithPaymentMethodsFlow(
        paymentId = paymentId,
        token = token,
        amount = amount,
        deviceId = deviceId,
        samsungPayDomain = samsungPayDomain,
        remoteCheckoutApiSource = remoteCheckoutApiSource,
        toDomainSamsungPay = { toDomainSamsungPay() },
        toUiModel = { toUiModel() }
    ).flowOn(ioDispatcher)

    override suspend fun setSelectedPaymentMethod(
        paymentMethod: DomainPaymentMethod?,
        paymentType: String?
    ) {
        if (paymentMethod != null) {
            val map = HashMap<String, SelectedPaymentMethod>()
            // A null paymentType is stored under the empty-string key, so the saved map always
            // holds exactly one entry.
            map[paymentType ?: ""] = SelectedPaymentMethod(
                paymentMethod.id,
                paymentMethod.name,
                paymentMethod.code,
                paymentMethod.card?.token ?: "",
                paymentMethod.iconUrl,
                paymentMethod.subtitle,
                paymentMethod.brand,
                paymentMethod.displayOrder
            )
            localSelectedPaymentMethodSource.savePaymentMethod(map)
            return
        }
        // A null paymentMethod clears the stored selection whatever paymentType is given.
        localSelectedPaymentMethodSource.clearPaymentMethod()
    }

    override fun getUserBalance(token: String?, cardId: String?) = getUserBalanceFlow(
        protocolToken = token,
        cardId = cardId,
        remoteCheckoutApiSource = remoteCheckoutApiSource,
        toUserBalanceUiModel = { toUserBalanceUiModel() }
    ).flowOn(ioDispatcher)

    /**
     * The local order, user, config and cart sources and analytics are handed over, so placing an
     * order can read and update cached state.
     */
    override fun placeOrder(
        orderType: String?,
        id: Int?,
        side: String?
    ) = placeOrderFlow(
        orderType = orderType,
        id = id,
        side = side,
        remoteOrderApiSource = remoteCheckoutApiSource,
        orderSource = localOrderSource,
        userSource = localUserSource,
        configSource = localConfigSource,
        cartSource = localCartSource,
        toOrderResponseUiModel = { this.toOrderResponseUiModel() },
        analytics = fendevikAnalytics,
        toSelectedPaymentMethodModel = { toDomainSelectedPaymentMethod() }
    ).flowOn(ioDispatcher)

    override fun createCart(request: DomainCreateCartRequest?) =
        createCartFlow(request, remoteCheckoutApiSource).flowOn(ioDispatcher)

    /**
     * The inputs are passed on under the same names to payAndPlaceOrderFlow. It gets the same
     * local sources as placeOrder, plus a Samsung Pay mapper.
     */
    override fun payAndPlaceOrder(
        paymentType: String?,
        paymentId: String?,
        orderType: Int?,
        id: String?,
        side: DomainSamsungPay?,
        samsungPayDomainModel: Boolean
    ) = payAndPlaceOrderFlow(
        paymentType = paymentType,
        paymentId = paymentId,
        orderType = orderType,
        id = id,
        side = side,
        samsungPayDomainModel = samsungPayDomainModel,
        checkoutRemoteApiSource = remoteCheckoutApiSource,
        orderSource = localOrderSource,
        userSource = localUserSource,
        configSource = localConfigSource,
        cartSource = localCartSource,
        analytics = fendevikAnalytics,
        toOrderResponseUiModel = { this.toOrderResponseUiModel() },
        toSamsungPayUiModel = { toDomainSamsungPay() },
        toDomainSelectedPaymentMethod = { toDomainSelectedPaymentMethod() }
    ).flowOn(ioDispatcher)

    override fun getProviders(providerId: Double) = getProvidersFlow(
        remoteCheckoutApiSource = remoteCheckoutApiSource,
        providerId = providerId,
        toDomainProviderList = { toDomainProviderList() }
    ).flowOn(ioDispatcher)
}
