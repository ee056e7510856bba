/*
 * Runs the checkout screen's state and actions. The cart restaurant, chosen address, schedule time
 * and customer comment are read from the SavedStateHandle when the view model is built. Compose
 * and flow states hold the wallet, cart summary, order, providers and price totals, and getters
 * derive display values from them. Most actions launch coroutines that hand this view model to
 * worker classes, which read and write its internal states. The customer location depends on the
 * tenant: for NOON with no saved home address, the callback given to setPromptHostAddress runs,
 * then the code waits up to five minutes for the host address, so set that callback before
 * checkout reaches that path.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.checkout.domain.service.SamsungPayService
import net.fendevik.feature.order.checkout.domain.useCase.GetCartOffersUseCase
import net.fendevik.feature.order.checkout.domain.useCase.MappingCartSummaryPricesUseCase
import net.fendevik.feature.order.checkout.domain.useCase.MappingPlaceOrderPricesRequestUseCase
import net.fendevik.feature.order.checkout.presentation.mapper.toUiAddressState
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import net.fendevik.feature.order.checkout.presentation.model.UiCartMenuItem
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummary
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryResponse
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiPlaceOrderPricesRequest
import net.fendevik.feature.order.checkout.presentation.model.UiPrimeEligibility
import net.fendevik.feature.order.checkout.presentation.model.UiVatAndCurrency
import net.fendevik.feature.order.checkout.presentation.model.cartRequest.UiCustomerLocationRequest
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.ProvidersState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.SelectedProviderInfoState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState
import net.fendevik.feature.order.core.common.extractNumber
import timber.log.Timber

/**
 * Dependencies are internal vals so the worker classes that receive this view model can use them;
 * json, localConfigSource and savedStateHandle are used only while the fields are initialised.
 */
class CheckoutViewModel(
    internal val placeOrderPricesRequestUseCase: MappingPlaceOrderPricesRequestUseCase,
    internal val cartSummaryPricesUseCase: MappingCartSummaryPricesUseCase,
    internal val cartOffersUseCase: GetCartOffersUseCase,
    internal val locationRepositoryManager: LocationRepositoryManager,
    internal val currencyHelper: CurrencyHelper,
    internal val fendevikAnalytics: FendevikAnalytics,
    internal val featureFlags: FendevikFeatureFlags,
    internal val localUserSource: LocalUserSource,
    internal val cartRepository: CartRepository,
    internal val checkoutRepository: CheckoutRepository,
    internal val samsungPayService: SamsungPayService,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
    internal val defaultDispatcher: CoroutineDispatcher,
    internal val coroutineScope: CoroutineScope,
    json: Json,
    application: Application,
    localConfigSource: LocalConfigSource,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Eagerly collected in viewModelScope; it stays null until the config source first emits, so
     * reads made before then see no config.
     */
    val configState: StateFlow<FendevikConfig?> = localConfigSource.getConfig()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Decoded once from the "cartRestaurant" JSON string; null when the key is absent, and a
     * string that does not decode throws during construction. No writable reference is kept, so
     * the value never changes afterwards.
     */
    val cartRestaurantState = MutableStateFlow(
        savedStateHandle.get<String>("cartRestaurant")
            ?.let {
                json.decodeFromString<UiCartRestaurant>(it)
            }
    )
        .asStateFlow()

    /**
     * Writable copy of the "addressState" argument; syncCart and getCustomerLocation prefer it
     * over the stored home location.
     */
    internal val addressMutableState = MutableStateFlow(
        savedStateHandle.get<String>("addressState")
            ?.let {
                json.decodeFromString<UiAddressState>(it)
            }
    )
    val addressState = addressMutableState.asStateFlow()

    /**
     * Stored as a string; a missing or non-numeric value becomes null.
     */
    val selectedScheduleDateTimeState = MutableStateFlow(
        savedStateHandle.get<String>("selectedScheduleDateTime")
            ?.toLongOrNull()
    ).asStateFlow()

    val customerComment: String =
        savedStateHandle.get<String>("customerComment") ?: ""

    /**
     * The Ref alias and the getter return this same MutableState instance, so a write through any
     * of the three names is seen through the others; the same pattern holds for the states below.
     */
    internal val userWalletState = mutableStateOf(UserWalletState())
    internal val walletStateRef = userWalletState
    val getWalletState: MutableState<UserWalletState>
        get() = walletStateRef

    internal val cartSummaryState = mutableStateOf(CartSummaryState())
    internal val cartSummaryStateRef = cartSummaryState
    val getCartSummaryState: MutableState<CartSummaryState>
        get() = cartSummaryStateRef

    internal val placeOrderState = mutableStateOf(PlaceOrderState())
    private val placeOrderStateRef = placeOrderState
    val getPlaceOrderState: MutableState<PlaceOrderState>
        get() = placeOrderStateRef

    /**
     * first is the formatted price before discount, second the formatted price after discount (or
     * null), and third the numeric total that wallet deductions start from.
     */
    val priceSummaryState = mutableStateOf<Triple<String, String?, Double>?>(null)

    /**
     * Throws NullPointerException while priceSummaryState is null, so updateTotalAfterDiscount
     * works only after a price summary has been set.
     */
    private val getTotalPriceTillNow: Double
        get() = priceSummaryState.value?.third!!

    val booleanFlagState = mutableStateOf(false)

    internal val providersState = mutableStateOf(ProvidersState())
    private val providersStateRef = providersState
    val getProvidersState: MutableState<ProvidersState>
        get() = providersStateRef

    internal val orderIdState = mutableStateOf<Int?>(null)
    internal val orderIdStateRef = orderIdState
    val getOrderIdState: MutableState<Int?>
        get() = orderIdStateRef

    internal val selectedProviderInfoState = mutableStateOf(SelectedProviderInfoState())

    /**
     * Starts at (0.0, 0.0). The FENDEVIK branch of getCustomerLocation sends this state's
     * coordinates, while its geocoded address comes from the address state's coordinates.
     */
    internal val latLngState = mutableStateOf(BaseLatLng(0.0, 0.0))

    /**
     * Eager like configState; null until the user source emits, and the fallback whenever
     * addressMutableState is null.
     */
    val userHomeLocation: StateFlow<UserLocation?> =
        localUserSource.getUserHomeLocation()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )

    internal val isAddressPromptShown = mutableStateOf(false)
    val isAddressPromptShownRef = isAddressPromptShown

    /**
     * The NOON host-address wait reads from these flows; promptHostAddress stays a no-op until
     * setPromptHostAddress replaces it.
     */
    internal val hostAddressFlow = MutableStateFlow<UserLocation?>(null)
    internal val hostAddressFlowRef = hostAddressFlow
    private var promptHostAddress: suspend () -> Unit = {}
    /**
     * awaitHostAddressRequest sets exactly one of these two to true per wait; nothing here sets
     * them back to false.
     */
    internal val addressSavedFlow = MutableStateFlow(false)
    val addressSavedFlowRef = addressSavedFlow
    internal val addressTimeoutFlow = MutableStateFlow(false)
    val addressTimeoutFlowRef = addressTimeoutFlow

    /**
     * viewModelScope dispatches on Dispatchers.Main.immediate, so the address update may start
     * running inside the constructor when it is built on the main thread, before the fields
     * declared below this block have their values.
     */
    init {
        viewModelScope.launch(ioDispatcher) { IsUserPrimeTask(this@CheckoutViewModel)() }
        viewModelScope.launch { UpdateAddressCoroutine(this@CheckoutViewModel).run() }
    }

    private val hostAddressTimeoutMillis = 300_000L // Timeout duration (5 mins)
    // A getter, as init's address update can log before the fields below it are set.
    internal val logTag get() = "CheckoutViewModel"

    // The names the pieces of this view model read its states under.
    internal val _placeOrderState get() = placeOrderState
    internal val _providersState get() = providersState
    internal val _isAddressPromptShown get() = isAddressPromptShown
    internal val addressMutableFlow get() = addressMutableState

    /**
     * The wallet can cover at most the current total: available 50 against a total of 30 gives 30,
     * available 20 gives 20. With no wallet balance the result is 0.0, and with no price summary
     * the total counts as 0.0.
     */
    val getUsableWalletBalance: Double
        get() {
            walletStateRef.value.useBalance?.let { balance ->
                val totalPriceAfterBalance = priceSummaryState.value?.third ?: 0.0
                return if (balance.availableBalance > totalPriceAfterBalance) {
                    totalPriceAfterBalance
                } else {
                    balance.availableBalance
                }
            }
            return 0.0
        }

    /**
     * Null when there is no cart summary response or the coupon is absent or not exactly valid;
     * otherwise the coupon type paired with its amount formatted in the response currency.
     */
    val getCouponSummary: Pair<String?, String?>?
        get() = cartSummaryStateRef.value.cartSummaryResponse?.let {
            val coupon = it.coupon
            if (coupon != null && coupon.validCoupon == true) {
                val couponType = coupon.couponType
                val couponAmount = coupon.couponAmount
                val currency = cartSummaryStateRef.value.cartSummaryResponse!!.currency
                val formattedAmount = formatPrice(
                    amount = couponAmount,
                    currency = currency,
                )
                couponType to formattedAmount
            } else {
                null
            }
        }

    /**
     * Prefers the after-discount text and falls back to the before-discount text; null before any
     * price summary exists.
     */
    val getDisplayPrice: String?
        get() = priceSummaryState.value?.let {
            if (it.second != null) {
                it.second
            } else it.first
        }

    /**
     * Without a response, offer or loyalty entry this yields (null, "") rather than null.
     */
    val getLoyaltyOfferPair: Pair<Boolean?, String?>
        get() = cartSummaryStateRef.value.cartSummaryResponse?.offer?.let { offer ->
            val loyalty = offer.loyalty
            loyalty?.let { it.isValid to it.message }
        } ?: (null to "")

    /**
     * A formatted amount only for a loyalty offer marked valid; any other case gives null.
     */
    val getFormattedLoyaltyAmount: String?
        get() = cartSummaryStateRef.value.cartSummaryResponse?.offer?.let {
            val loyalty = it.loyalty
            if (loyalty != null && loyalty.isValid) {
                val currency = cartSummaryStateRef.value.cartSummaryResponse!!.currency
                formatPrice(
                    amount = loyalty.offerAmount,
                    currency = currency,
                )
            } else {
                null
            }
        }

    val getOrderIdList: ArrayList<Int>?
        get() = orderIdStateRef.value?.let { arrayListOf(it) }

    /**
     * True when the cart summary response reports a prepaid cart or partner delivery; a missing
     * response counts as false.
     */
    val getIsCartDiscountedByDelivery: Boolean
        get() {
            val cartSummaryState = cartSummaryState.value
            return cartSummaryState.cartSummaryResponse?.isPrepaid == true ||
                    cartSummaryState.cartSummaryResponse?.partnerDelivery == true
        }

    /**
     * With no price summary, the placeholder ("", "", 0.00) is used. The number comes from the
     * after-discount text when it is non-empty, otherwise from the before-discount text. The order
     * is free only when enablePayment is true and that number equals 0.00 exactly.
     */
    fun getIsOrderFree(enablePayment: Boolean): Boolean {
        val cartSummary = priceSummaryState.value ?: Triple("", "", 0.00)
        val priceBeforeDiscount = cartSummary.first
        val totalPriceAfterDiscount = cartSummary.second
        val price = when {
            totalPriceAfterDiscount.isNullOrEmpty() -> priceBeforeDiscount.extractNumber()
            else -> totalPriceAfterDiscount.extractNumber()
        }
        return enablePayment && price == 0.00
    }

    /**
     * The new payment flow (division and wallet type sent with the order) is on only when its flag
     * is exactly true.
     */
    fun isNewPaymentFlowEnabled(): Boolean = featureFlags.isNewPaymentInOrderEnabled() == true

    /**
     * The update runs in the background and is not awaited, so the order id states may not have
     * changed when this returns.
     */
    fun setOrderId(orderId: Int) {
        viewModelScope.launch { updateCartOrderId(orderId = orderId) }
    }

    /**
     * The tenant is read once with firstOrNull, so an empty tenant flow gives null. The cart
     * summary hooks run on mainDispatcher before and after the lookup.
     */
    internal suspend fun getCustomerLocation(): UiCustomerLocationRequest {
        Timber.tag(logTag).v("Getting customer location")
        withContext(mainDispatcher) { customerLocationCartSummary3() }

        // A missing tenant takes the same path as FENDEVIK.
        return when (localUserSource.getTenant().firstOrNull()) {
            null, Tenant.FENDEVIK -> {
                Timber.tag(logTag).v("Tenant is FENDEVIK")
                // The chosen address beats the home location; if both are missing, geocoding runs
                // on (0.0, 0.0).
                val addressDetails = addressMutableState.value ?: userHomeLocation.value?.toUiAddressState()
                val latitude = addressDetails?.latLng?.latitude ?: 0.0
                val longitude = addressDetails?.latLng?.longitude ?: 0.0
                val address = locationRepositoryManager.getAddressFromGeocoder(latitude, longitude)
                withContext(mainDispatcher) { customerLocationCartSummary4() }
                // Arguments go longitude first, then latitude, the same as the other request
                // builders below.
                UiCustomerLocationRequest(
                    latLngState.value.longitude,
                    latLngState.value.latitude,
                    address.fullAddressDetails
                )
            }

            Tenant.NOON -> {
                Timber.tag(logTag).v("Tenant is NOON")
                // The host is prompted only when both the title and the details of the home
                // location are blank or missing.
                if ((userHomeLocation.value?.addressTitle.isNullOrBlank())
                    && userHomeLocation.value?.addressDetails.isNullOrBlank()
                ) {
                    Timber.tag(logTag)
                        .v("Address details and title are null, calling promptHostAddress()")
                    // With the default no-op prompt nothing asks the host, and the wait below runs
                    // until its five-minute timeout.
                    promptHostAddress.invoke()
                    awaitHostAddressRequest()
                } else {
                    Timber.tag(logTag)
                        .v("Address details and title are not null, using them directly")
                    // Save and update the address
                    viewModelScope.launch { UpdateAddressCoroutine(this@CheckoutViewModel).run() }
                    withContext(mainDispatcher) { customerLocationCartSummary5() }
                    userHomeLocationRequest()
                }
            }
        }
    }

    /**
     * The success or timeout flag is raised first, then the address update is launched and the
     * cart summary hook runs, and only then is the request built.
     */
    private suspend fun awaitHostAddressRequest(): UiCustomerLocationRequest {
        val result = waitForHostAddress()

        if (result != null) {
            Timber.tag(logTag)
                .v("Address details and title are not null, showing success message")
            addressSavedFlowRef.value = true
        } else {
            Timber.tag(logTag).v("Address details and title are null, showing timeout message")
            addressTimeoutFlowRef.value = true
        }

        // Save and update the address (both success and error cases)
        viewModelScope.launch { UpdateAddressCoroutine(this@CheckoutViewModel).run() }
        // The host has answered (or the wait timed out), so the order that waited for the address
        // goes on.
        withContext(mainDispatcher) { customerLocationCartSummary2() }

        // Each coordinate falls back to the home location on its own. After a timeout the request
        // carries the home coordinates but null address details, even when the home location has
        // details.
        val latitude = result?.latitude ?: userHomeLocation.value?.latitude
        val longitude = result?.longitude ?: userHomeLocation.value?.longitude
        val addressDetails = result?.addressDetails

        return UiCustomerLocationRequest(longitude, latitude, addressDetails)
    }

    /**
     * Every field is null when the home location has not been loaded.
     */
    private fun userHomeLocationRequest(): UiCustomerLocationRequest {
        return UiCustomerLocationRequest(
            userHomeLocation.value?.longitude,
            userHomeLocation.value?.latitude,
            userHomeLocation.value?.addressDetails
        )
    }

    /**
     * The wait runs in coroutineScope, not the caller's scope, so cancelling the caller does not
     * cancel it; the cancellation hook passes it to HostAddressCancelHandler.
     */
    private suspend fun awaitHostAddress(): UserLocation? {
        Timber.tag(logTag).v("Waiting for host address input")
        // The job gets the continuation, so resuming it is left to that job. When
        // withTimeoutOrNull cancels this suspension, the handler receives the job.
        return suspendCancellableCoroutine { continuation ->
            val job = coroutineScope.launch { WaitForHostAddressJob(this@CheckoutViewModel, continuation).run() }
            continuation.invokeOnCancellation(HostAddressCancelHandler(this@CheckoutViewModel, job))
        }
    }

    /**
     * Null either when five minutes pass or when the wait itself yields null; both cases log the
     * timeout message, and callers cannot tell them apart.
     */
    private suspend fun waitForHostAddress(): UserLocation? =
        withTimeoutOrNull(hostAddressTimeoutMillis) {
            awaitHostAddress()
        }.also {
            // Check if we got a result before the timeout
            if (it == null) {
                // Timeout occurred
                Timber.tag(logTag).v("Waiting for host address input timed out")
            }
        }

    /**
     * A null list does nothing and items without a uniqueId are skipped. originalPrice (0.0 when
     * null) fills the second and third arguments and price (0.0 when null) the fourth and fifth;
     * the updates run one after another.
     */
    internal suspend fun updateLocalCartItems(cartItems: List<UiCartMenuItem>?) {
        cartItems?.forEach {
            val uniqueId = it.uniqueId ?: return@forEach
            val discountedNewPrice = it.originalPrice ?: 0.0
            val newPrice = it.price ?: 0.0
            val hasDiscount = it.hasDiscount == true
            cartRepository.updateCartItemPrice(
                uniqueId,
                discountedNewPrice,
                discountedNewPrice,
                newPrice,
                newPrice,
                hasDiscount
            )
        }
    }

    /**
     * Replaces any earlier callback; only the NOON branch of getCustomerLocation invokes it.
     */
    fun setPromptHostAddress(promptHostAddress: suspend () -> Unit) {
        this.promptHostAddress = promptHostAddress
    }

    /**
     * The selected provider's id takes priority over the stored order id; both may be missing, and
     * then placeOrderFlow gets null.
     */
    fun placeOrder(cartId: String, division: Int) {
        val orderId = selectedProviderInfoState.value.providerId ?: getOrderIdList?.firstOrNull()
        viewModelScope.launch(mainDispatcher) {
            placeOrderFlow(cartId, orderId, division)
        }
    }

    /**
     * The address check runs synchronously. When it fails, the whole cart summary state is
     * replaced by one holding only the error, which drops any earlier response.
     */
    fun syncCart(
        restaurant: UiCartRestaurant,
        menuItems: List<UiCartMenuSelectionItems>,
        coupon: String?,
        loyaltyOfferId: Long?,
        scheduleDateTime: Long,
        useWallet: Boolean,
        isRefreshing: Boolean = false,
        notifyOnSuccess: Boolean = false
    ) {
        val addressState = addressMutableState.value ?: userHomeLocation.value?.toUiAddressState()

        if (addressState == null) {
            // USER HAS NOT SELECTED AN ADDRESS
            cartSummaryStateRef.value = CartSummaryState(
                error = getApplication<Application>().getString(
                    R.string.location_not_found
                )
            )
            return
        }
        viewModelScope.launch(ioDispatcher) {
            SyncCartCoroutine(
                viewModel = this@CheckoutViewModel,
                restaurant = restaurant,
                menuItems = menuItems,
                addressState = addressState,
                coupon = coupon,
                loyaltyOfferId = loyaltyOfferId,
                scheduleDateTime = scheduleDateTime,
                useWallet = useWallet,
                isRefreshing = isRefreshing,
                notifyOnSuccess = notifyOnSuccess
            ).run()
        }
    }

    /**
     * Pass-through to the place-order price mapping use case.
     */
    fun mapPlaceOrderPrices(
        invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
        uiCartSummaryOffer: UiCartSummaryOffer?,
    ): UiPlaceOrderPricesRequest {
        return placeOrderPricesRequestUseCase(
            invoiceBeforeDiscount,
            uiCartSummaryOffer,
        )
    }

    /**
     * cartId is passed as reference, isRePay as savePayment and numberOfInstallments as
     * providerType.
     */
    fun payAndPlaceOrder(
        cartId: String,
        division: Division?,
        samsungPay: DomainSamsungPay? = null,
        isRePay: Boolean = false,
        numberOfInstallments: Int
    ) {
        viewModelScope.launch(mainDispatcher) {
            PayAndPlaceOrderTask(
                viewModel = this@CheckoutViewModel,
                reference = cartId,
                division = division,
                samsungPay = samsungPay,
                savePayment = isRePay,
                providerType = numberOfInstallments
            )()
        }
    }

    /**
     * The default country code is read when the call is made, so it is empty if the config has not
     * loaded yet. cartId goes on as orderId and numberOfInstallments as paymentType.
     */
    fun samsungPayButtonClicked(
        serviceId: String,
        amount: Double,
        currency: String,
        cartId: String,
        merchantId: String = "YOUR_SAMSUNG_PAY_MERCHANT_ID",
        merchantName: String,
        merchantCountryCode: String = configState.value?.countryCode.orEmpty(),
        division: Division,
        samsungPayStatus: SamsungPayCheckResult?,
        numberOfInstallments: Int
    ) {
        viewModelScope.launch(ioDispatcher) {
            samsungPayButtonClickedFlow(
                orderId = cartId,
                amount = amount,
                currency = currency,
                serviceId = serviceId,
                merchantName = merchantName,
                merchantCountryCode = merchantCountryCode,
                checkResult = samsungPayStatus,
                division = division,
                paymentType = numberOfInstallments
            )
        }
    }

    /**
     * The deletion belongs to viewModelScope and the caller only joins it. Cancelling the caller
     * stops the wait, not the deletion.
     */
    suspend fun deleteCartItems(restaurantId: Int, branchId: Int) {
        val deleteCartItemsJob = viewModelScope.launch { deleteCartItemsAsync(restaurantId, branchId) }
        deleteCartItemsJob.join()
    }

    /**
     * Pass-through to the cart summary price use case.
     */
    fun buildCartSummary(
        invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
        uiPrimeEligibility: UiPrimeEligibility?,
        uiCartSummaryOffer: UiCartSummaryOffer?,
        currency: String,
        vatAndCurrency: UiVatAndCurrency?
    ): UiCartSummary {
        return cartSummaryPricesUseCase(
            invoiceBeforeDiscount,
            uiPrimeEligibility,
            uiCartSummaryOffer,
            currency,
            vatAndCurrency
        )
    }

    /**
     * Deducts the wallet amount from the numeric total and never goes below zero. A total of 100
     * and a wallet of 30 gives 70, and a wallet of 120 gives 0. The currency falls back to "SAR"
     * when there is no response.
     */
    fun updateTotalAfterDiscount(
        isWalletApplied: Boolean,
        walletAmount: Double
    ) {
        if (isWalletApplied) {
            // Without an offer the deducted price replaces first and second stays null. With an
            // offer, first is kept and the deducted price goes into second. In every case third
            // keeps the undeducted total, so repeated calls do not deduct twice.
            priceSummaryState.value = if (cartSummaryStateRef.value.cartSummaryResponse?.offer == null) {
                if (getTotalPriceTillNow - walletAmount < 0) {
                    Triple(
                        formatPrice(
                            amount = 0.00,
                            currency = cartSummaryStateRef.value.cartSummaryResponse?.currency
                                ?: "SAR"
                        ), null, getTotalPriceTillNow
                    )
                } else {
                    Triple(
                        formatPrice(
                            amount = getTotalPriceTillNow - walletAmount,
                            currency = cartSummaryStateRef.value.cartSummaryResponse?.currency
                                ?: "SAR"
                        ), null, getTotalPriceTillNow
                    )
                }
            } else {
                if (getTotalPriceTillNow - walletAmount < 0) {
                    Triple(
                        priceSummaryState.value?.first ?: "",
                        formatPrice(
                            amount = 0.00,
                            currency = cartSummaryStateRef.value.cartSummaryResponse?.currency
                                ?: "SAR"
                        ),
                        getTotalPriceTillNow
                    )
                } else {
                    Triple(
                        priceSummaryState.value?.first ?: "",
                        formatPrice(
                            amount = getTotalPriceTillNow - walletAmount,
                            currency = cartSummaryStateRef.value.cartSummaryResponse?.currency
                                ?: "SAR"
                        ),
                        getTotalPriceTillNow
                    )
                }
            }
        } else {
            // Removing the wallet resets first to the full total and sets second to null, even
            // when an offer had filled second.
            priceSummaryState.value = Triple(
                formatPrice(
                    amount = getTotalPriceTillNow,
                    currency = cartSummaryStateRef.value.cartSummaryResponse?.currency ?: "SAR"
                ), null, getTotalPriceTillNow
            )
        }
    }

    /**
     * Every price shown by this view model is formatted here through the currency helper.
     */
    fun formatPrice(amount: Double, currency: String): String =
        amount.getFormattedPriceUsingCurrencyCode(
            currencyHelper,
            currency
        )

    // Analytics
    fun trackBeginCheckout(
        totalAmount: Double,
        deliveryPrice: Double,
        subTotal: Double,
        currency: String,
        restaurantName: String,
        branchName: String,
        city: String,
        cuisines: String,
        deliveryType: String,
        paymentMethod: String,
    ) {
        // The "Order_price" key takes totalAmount and "Total_price" takes subTotal; the event is
        // logged under the COUPON_BEGIN_CHECKOUT key.
        val parameters = hashMapOf<String, Any>(
            "Order_price" to totalAmount,
            "Delivery_price" to deliveryPrice,
            "Total_price" to subTotal,
            "currency" to currency,
            "Restaurant_name" to restaurantName,
            "Branch_name" to branchName,
            "City" to city,
            "Cuisines" to cuisines,
            "Delivery_type" to deliveryType,
            "Payment_method" to paymentMethod
        )
        val beginCheckout = Event(EventKey.COUPON_BEGIN_CHECKOUT, parameters)
        fendevikAnalytics.logEvent(beginCheckout)
    }

    /**
     * The fetch runs in the background; this returns before the wallet state is updated.
     */
    fun getNewWalletBalance(totalPrice: Int) {
        viewModelScope.launch {
            fetchNewWalletBalance(totalPrice)
        }
    }

    /**
     * The providers are fetched in the background for the given total; this returns before any
     * provider state changes.
     */
    fun getProviders(totalPrice: Double) {
        viewModelScope.launch {
            FetchProvidersTask(this@CheckoutViewModel, totalPrice)()
        }
    }

    /**
     * runBlocking holds the calling thread until resolveDivision finishes, and on the main thread
     * that stalls the UI for that long.
     */
    fun getDivision(showKnetOption: Boolean): Division = runBlocking { resolveDivision(showKnetOption) }
}
