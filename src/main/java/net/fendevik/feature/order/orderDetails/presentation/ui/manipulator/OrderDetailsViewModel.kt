package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState
import net.fendevik.feature.order.core.common.formatDateTime
import net.fendevik.feature.order.core.util.DSPreferences
import net.fendevik.feature.order.coutdown.domain.repository.CountDownRepository
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.ActiveOrderState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.CancelScheduledOrderState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteDriverTipState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.NearestRestaurantState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderInvoiceState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.PayWithWalletState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.SaveToFavouriteState

class OrderDetailsViewModel(
    internal val orderDetailsRepository: OrderDetailsRepository,
    internal val countDownRepository: CountDownRepository,
    internal val checkoutRepository: CheckoutRepository,
    internal val featureFlags: FendevikFeatureFlags,
    internal val analytics: FendevikAnalytics,
    internal val currencyHelper: CurrencyHelper,
    internal val preferences: DSPreferences,
    private val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    internal val localUserSource: LocalUserSource,
    localConfigSource: LocalConfigSource,
    json: Json,
) : ViewModel() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Eager sharing starts collecting at construction. The value is null until the config emits.
     */
    val getConfigState = localConfigSource.getConfig().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    /**
     * When the "orderInfo" key is absent, this falls back to empty ids and fromPlatform false.
     */
    val orderInfoState = MutableStateFlow(
        savedStateHandle.get<String?>("orderInfo")?.let {
            json.decodeFromString<UiOrderInfo?>(
                it
            )
        } ?: UiOrderInfo(
            orderId = "",
            orderType = "",
            restaurantLogo = "",
            fromPlatform = false
        )
    ).asStateFlow()


    var orderDetailsState = mutableStateOf(OrderDetailsState(isLoading = true))
        private set

    var activeOrderState = mutableStateOf(ActiveOrderState())
        private set

    var cancelScheduledOrderState = mutableStateOf(CancelScheduledOrderState())
        private set

    var checkOutInState = mutableStateOf(ZERO.toDouble())
        private set

    var orderStatusCountDown = mutableStateOf(ZERO)
        private set

    /**
     * Each Ref field holds the same MutableState object as its public counterpart. Writing through
     * either one updates what the UI observes, because the public fields are never reassigned.
     */
    internal var orderDetailsStateRef = orderDetailsState
    internal var activeOrderStateRef = activeOrderState
    private var cancelScheduledOrderStateRef = cancelScheduledOrderState
    private var countDownRef = orderStatusCountDown

    var orderInvoiceState = mutableStateOf(OrderInvoiceState())
        private set

    private var orderInvoiceStateRef = orderInvoiceState

    var selectedDriverTip = mutableStateOf<UiDriverTip?>(value = null)
        private set

    internal var selectedDriverTipRef = selectedDriverTip

    var addDriverTipState = mutableStateOf(AddDriverTipState())
        private set

    private var addDriverTipStateRef = addDriverTipState

    var deleteDriverTipState = mutableStateOf(DeleteDriverTipState())
        private set

    var isFavorite = mutableStateOf<Boolean?>(null)
        private set

    internal var isFavoriteRef = isFavorite

    var saveToFavouriteState = mutableStateOf(SaveToFavouriteState())
        private set

    private var saveToFavouriteStateRef = saveToFavouriteState

    var deleteFromFavouriteState = mutableStateOf(DeleteFromFavouriteState())
        private set

    private var deleteFromFavouriteStateRef = deleteFromFavouriteState

    var userWalletState = mutableStateOf(UserWalletState())
        private set

    private var userWalletStateRef = userWalletState

    var payWithWalletState = mutableStateOf(PayWithWalletState())
        private set

    private var payWithWalletStateRef = payWithWalletState

    var nearestRestaurantState = mutableStateOf(NearestRestaurantState())
        private set

    private var nearestRestaurantStateRef = nearestRestaurantState

    var favoriteOrderDetailsState = mutableStateOf(FavoriteOrderDetailsState())
        private set

    var favoriteOrderDetailsStateRef = favoriteOrderDetailsState

    val user: StateFlow<UserLocal?> =
        localUserSource.getUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun getOrderDetails(orderId: String, onSuccess: () -> Unit = {}) =
        viewModelScope.launch(context = mainDispatcher) {
            // An empty or whitespace-only id is reported as not found without calling the
            // repository.
            if (orderId.isEmpty() || orderId.isBlank()) {
                orderDetailsState.value = OrderDetailsState(
                    isOrderNotFound = true
                )
                return@launch
            }
            try {
                // The user flow starts as null, so a call made before the user loads sends userId
                // 0.
                val userId = user.value?.userId ?: 0
                val response =
                    orderDetailsRepository.getOrderDetails(orderId = orderId, userId = userId)
                if (response?.isPartial == true) {
                    analytics.logEvent(
                        Event(
                            EventKey.PARTIAL_ORDER_LOADED, hashMapOf(
                                "Order Id" to orderId
                            )
                        )
                    )
                }

                // This replaces the whole state, dropping any earlier flags. A null response leads
                // to the not-found branch below.
                orderDetailsState.value = OrderDetailsState(
                    orderDetails = response
                )

                // When the response or its currency is null, an empty string is saved.
                currencyHelper.saveCurrency(response?.currency.orEmpty())

                orderDetailsState.value.orderDetails?.let { orderDetails ->
                    isFavorite.value = orderDetails.isFavorite

                    // A null remaining time shows as 0.
                    orderStatusCountDown.value =
                        orderDetails.remainingTime ?: ZERO

                    // Only the first tip entry is shown. A null or empty list leaves no selection.
                    selectedDriverTip.value = orderDetails.driverTip?.takeIf { it.isNotEmpty() }
                        ?.let { tip ->
                            tip[0].run {
                                UiDriverTip(
                                    value = value,
                                    type = type,
                                    currency = currency,
                                    label = label,
                                )
                            }
                        }

                    // The double negation reads as "if delivered". Delivered orders fetch the
                    // wallet balance first, and onSuccess then fires only once that balance loads.
                    // Orders that are not delivered call onSuccess straight away.
                    if (!orderDetails.delivered.not())
                        getNewWalletBalance(orderDetails.orderId, onSuccess = onSuccess)
                    else onSuccess()
                } ?: run {
                    orderDetailsState.value = OrderDetailsState(isOrderNotFound = true)
                }
            } catch (_: FendevikError) {
                orderDetailsState.value = OrderDetailsState(
                    isOrderNotFound = true
                )
                return@launch
            }
        }

    /**
     * Joining makes the caller suspend until both the nearest-restaurant request and the order-id
     * request have finished.
     */
    suspend fun awaitOrderId() = viewModelScope.launch(context = mainDispatcher) { getOrderId() }.join()

    /**
     * This needs orderId, permanentId and branchId. If any is null it returns before any request
     * and leaves the state untouched.
     */
    private suspend fun getOrderId() {
        val orderId = orderDetailsStateRef.value.orderDetails?.orderId ?: return
        val permanentId = orderDetailsStateRef.value.orderDetails?.permanentId ?: return
        val locale = featureFlags.getLocalization().appLanguage
        val branchId = orderDetailsStateRef.value.orderDetails?.branchId ?: return
        // Nearest restaurants load before the order id, one after the other. Both results are
        // merged into one state through copy, so the second write keeps the first one's list.
        getNearestRestaurants(orderId = orderId, locale = locale, branchId = branchId)

        runCatching {
            orderDetailsRepository.getOrderId(
                branchId = branchId, permanentId = permanentId
            )
        }.onSuccess {
            nearestRestaurantStateRef.value = nearestRestaurantStateRef.value.copy(
                orderId = it, error = null, isLoading = false
            )
        }.onFailure { error ->
            nearestRestaurantStateRef.value = nearestRestaurantStateRef.value.copy(
                orderId = null, error = error, isLoading = false
            )
        }
    }

    private suspend fun getNearestRestaurants(orderId: Int, locale: String?, branchId: String) {
        runCatching {
            orderDetailsRepository.getNearestRestaurants(
                orderId = orderId, locale = locale, branchId = branchId
            )
        }.onSuccess {
            nearestRestaurantStateRef.value = nearestRestaurantStateRef.value.copy(
                nearestRestaurants = it?.nearestRestaurants, error = null, isLoading = false
            )
        }.onFailure {
            nearestRestaurantStateRef.value = nearestRestaurantStateRef.value.copy(
                nearestRestaurants = null, error = it, isLoading = false
            )
        }
    }

    suspend fun awaitCartState() = viewModelScope.launch { setCartState() }.join()

    private suspend fun setCartState() {
        val branchId = orderDetailsStateRef.value.orderDetails?.branchId ?: return
        // If the branch has no active cart, the preferences are left as they are.
        val activeCart = checkoutRepository.getActiveCartByVendor(branchId) ?: return
        val cartItems = checkoutRepository.getMenuItemsWithGiftsFormatted(activeCart)
        // An empty list clears the cart state. A null list is passed on to setCartState as null.
        if (cartItems?.isEmpty() == true) {
            preferences.clearCartState()
        } else
            preferences.setCartState(cartItems)
    }

    /**
     * This falls back to contactPhone, or to an empty string while the config is still null.
     */
    fun getSupportPhone(): String = run {
        val isPrimeEnabled = getConfigState.value?.isPrimeEnabled

        // Prime users get the prime contact phone when one is configured
        if (isPrimeEnabled == true && user.value?.isPrime == true &&
            !getConfigState.value?.primeContactPhone.isNullOrEmpty()
        ) {
            getConfigState.value?.primeContactPhone.orEmpty()
        } else getConfigState.value?.contactPhone.orEmpty()
    }

    fun cancelScheduledOrder(orderId: Int) {
        viewModelScope.launch(context = mainDispatcher) {
            runCatching {
                // The reset happens before the request, so it applies whether the cancel succeeds
                // or fails.
                checkOutInState.value = ZERO.toDouble()
                orderDetailsRepository.cancelScheduledOrder(orderId = orderId)
            }.onSuccess {
                cancelScheduledOrderState.value = cancelScheduledOrderStateRef.value.copy(
                    isSuccessful = true, error = null, isLoading = false
                )
            }.onFailure {
                cancelScheduledOrderState.value = cancelScheduledOrderStateRef.value.copy(
                    isSuccessful = false, error = it, isLoading = false
                )
            }
        }
    }

    fun getOrderInvoice(orderId: String) {
        viewModelScope.launch(context = mainDispatcher) {
            runCatching {
                orderDetailsRepository.getOrderInvoice(orderId = orderId)
            }.onSuccess {
                orderInvoiceState.value = orderInvoiceStateRef.value.copy(invoice = it)
            }.onFailure {
                // Only a FendevikError is stored. Other failures leave error null and keep the
                // previous invoice.
                orderInvoiceState.value =
                    orderInvoiceStateRef.value.copy(error = if (it is FendevikError) it else null)
            }
        }
    }

    fun clearDataStoreState(invoiceId: Int?, orderType: String?, usePoints: Boolean) {
        viewModelScope.launch {
            // The clear runs first, so the three updates below are written after it. A null
            // invoiceId is stored as 0.
            preferences.clearTempState()
            preferences.updateCartId(cartId = invoiceId ?: ZERO)
            preferences.updateOrderType(orderType = orderType.orEmpty())
            preferences.updateUsePoints(usePoints = usePoints)
        }
    }

    /**
     * This counts as delivered while the details are not loaded yet.
     */
    val isDelivered get() = orderDetailsStateRef.value.orderDetails?.delivered ?: true

    /**
     * False for null and for the codes "T", "C", "J" and "N". Any other string is valid, including
     * an empty one.
     */
    fun isValidCode(code: String?) = code != null && code != "T" && code != "C" && code != "J" && code != "N"

    /**
     * Both groups must hold: a missing-item signal, and either sendToSaned or isLeap.
     */
    val needsMissingItemAction get() = (orderDetailsStateRef.value.orderDetails?.showCreateMissingItem == true || orderDetailsStateRef.value.orderDetails?.missingItemDetail != null) && (orderDetailsStateRef.value.orderDetails?.sendToSaned == true || orderDetailsStateRef.value.orderDetails?.isLeap == true)


    fun setSelectedDriverTip(driverTip: UiDriverTip?) {
        viewModelScope.launch(context = mainDispatcher) {
            // The selection updates even for null. Only a non-null tip sends a request.
            selectedDriverTipRef.value = driverTip
            driverTip?.let {
                addDriverTip(driverTip = it)
            }
        }
    }

    private fun addDriverTip(driverTip: UiDriverTip) {
        // The tip selection is already set when missing details make this return without a
        // request.
        val orderId = orderDetailsStateRef.value.orderDetails?.orderId ?: return
        viewModelScope.launch(mainDispatcher) {
            orderDetailsRepository.addDriverTip(orderId = orderId, value = driverTip.value, type = driverTip.type)
                .onStart {
                    addDriverTipState.value = AddDriverTipState(isLoading = true)
                }
                .catch { error ->
                    // A failed tip clears the selection
                    setSelectedDriverTip(null)
                    // A null error message is shown as "Unknown Error". Passing null to
                    // setSelectedDriverTip clears the selection without adding another tip.
                    addDriverTipState.value = AddDriverTipState(
                        error = error.message ?: "Unknown Error"
                    )
                }
                .collect {
                    addDriverTipState.value = AddDriverTipState(isDriverTipAdded = true)
                }
        }
    }

    /**
     * The loading state is set before the request. onSuccess runs only after the wallet arrives,
     * and is never called on failure.
     */
    fun getNewWalletBalance(orderId: Int, onSuccess: () -> Unit = {}) {
        viewModelScope.launch(mainDispatcher) {
            userWalletStateRef.value = UserWalletState(isLoading = true)
            runCatching {
                checkoutRepository.getUserWallet(orderId = orderId)
            }.onSuccess {
                userWalletStateRef.value = UserWalletState(wallet = it)
                onSuccess()
            }.onFailure {
                userWalletStateRef.value = UserWalletState(error = it)
            }
        }
    }

    fun payWithWallet(orderId: String, branchId: String) {
        viewModelScope.launch(context = mainDispatcher) {
            runCatching {
                orderDetailsRepository.payWithWallet(orderId = orderId)
            }.onSuccess {
                payWithWalletStateRef.value = payWithWalletStateRef.value.copy(
                    isPaid = true,
                    isLoading = false,
                    error = null
                )
                // Refresh user wallet balance after successful payment
                orderDetailsStateRef.value.orderDetails?.orderId?.let {
                    // The refresh uses the orderId from the loaded details, not the String
                    // parameter.
                    getNewWalletBalance(it)
                }
            }.onFailure {
                payWithWalletStateRef.value = payWithWalletStateRef.value.copy(
                    isPaid = false,
                    isLoading = false,
                    error = it
                )
            }
        }
    }

    fun getFavoriteOrderDetails(orderId: Int, onSuccess: () -> Unit) {
        viewModelScope.launch {
            favoriteOrderDetailsState.value =
                FavoriteOrderDetailsState(isLoadingFavoriteOrderDetails = true)
            runCatching {
                orderDetailsRepository.getFavoriteOrderDetails(orderId)
            }.onSuccess { response ->
                favoriteOrderDetailsState.value =
                    FavoriteOrderDetailsState(isLoadingFavoriteOrderDetails = false, response = response)
                // This is called only after the favourite details load successfully.
                onSuccess()
            }.onFailure { exception ->
                favoriteOrderDetailsState.value =
                    FavoriteOrderDetailsState(isLoadingFavoriteOrderDetails = false, error = exception)
            }
        }
    }


    fun partnerOrderReceived(orderId: Int, isReceived: Boolean) {
        // This runs on ioDispatcher and discards the result.
        viewModelScope.launch(context = ioDispatcher) {
            orderDetailsRepository.partnerOrderReceived(orderId = orderId, isReceived = isReceived)
        }
    }

    fun logOrderSentAfterOrder() {
        viewModelScope.launch(context = ioDispatcher) {
            // Logs only when a notification date exists and the details are loaded. For example, a
            // date 1500 ms before now logs 1500.
            NotificationsManager.date.value?.let { date ->
                orderDetailsStateRef.value.orderDetails?.let {
                    analytics.logOrderSentAfterOrder(
                        orderId = it.orderId,
                        sentAfterOrderTimeMilli = System.currentTimeMillis() - date
                    )

                }
            }

        }
    }

    fun toggleFavorite() {
        // A null favourite flag counts as not a favourite, so the toggle saves.
        if (isFavoriteRef.value == true) {
            orderDetailsStateRef.value.orderDetails?.orderId?.let {
                viewModelScope.launch(mainDispatcher) {
                    deleteFromFavouriteOrders(it)
                }
            }
            // Analytics is logged right away, before the request finishes and whatever its
            // outcome. It is logged even when there is no orderId.
            logFavoriteChanged(false)
        } else {
            orderDetailsStateRef.value.orderDetails?.orderId?.let {
                viewModelScope.launch(mainDispatcher) {
                    saveToFavouriteOrders(it)
                }
            }
            logFavoriteChanged(true)
        }
    }

    private suspend fun saveToFavouriteOrders(orderId: Int) {
        runCatching {
            orderDetailsRepository.saveToFavouriteOrders(orderId = orderId)
        }.onSuccess {
            // The flag flips only after the server call succeeds.
            isFavoriteRef.value = true
            saveToFavouriteStateRef.value = SaveToFavouriteState(isSuccessful = true)
        }.onFailure {
            saveToFavouriteStateRef.value = SaveToFavouriteState(error = it)
        }
    }

    private suspend fun deleteFromFavouriteOrders(orderId: Int) {
        runCatching {
            orderDetailsRepository.deleteFromFavouriteOrders(orderId = orderId)
        }.onSuccess {
            isFavoriteRef.value = false
            deleteFromFavouriteStateRef.value = DeleteFromFavouriteState(isSuccessful = true)
        }.onFailure {
            deleteFromFavouriteStateRef.value = DeleteFromFavouriteState(error = it)
        }
    }

    private fun logFavoriteChanged(isFavorite: Boolean) {

        // A missing orderId is logged as the string "null".
        val orderId = orderDetailsStateRef.value.orderDetails?.orderId.toString()
        analytics.logEvent(
            Event(
                if (isFavorite) EventKey.ORDER_ADDED_TO_FAVOURITE else EventKey.ORDER_REMOVED_FROM_FAVOURITE,
                hashMapOf("Order Id" to orderId, "User Id" to (user.value?.userId ?: 0L))
            )
        )
    }

    fun formatAmount(amount: Long): String = formatDateTime(amount)

    fun getDivision(): Division {
        // This blocks the calling thread until the division is read.
        val division = runBlocking {
            checkoutRepository.getCartDivision()
        }
        return division
    }

}
