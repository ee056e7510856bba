/*
 * Backs the order details screen: the status checks in the companion gate payment and tips, while
 * the screen's data lives in Compose MutableState fields, each mirrored by a Ref field that starts
 * out as the same state object. Public methods launch coroutines on viewModelScope, mostly on
 * mainDispatcher, and hand this view model to helper work, action or loader objects. Those helpers
 * read and write the states through the Ref fields and the internal repositories. configState and
 * user are collected eagerly from the local sources, so synchronous readers see null until each
 * source first emits. orderInfoState is decoded once, at construction, from the saved-state entry
 * "orderInfo".
 */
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

/**
 * savedStateHandle, localConfigSource and json are plain constructor parameters, not properties,
 * so they are only usable while the initializers below run.
 */
class OrderDetailsViewModel(
    internal val orderDetailsRepository: OrderDetailsRepository,
    internal val countDownRepository: CountDownRepository,
    internal val checkoutRepository: CheckoutRepository,
    internal val featureFlags: FendevikFeatureFlags,
    internal val analytics: FendevikAnalytics,
    internal val currencyHelper: CurrencyHelper,
    internal val preferences: DSPreferences,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    internal val localUserSource: LocalUserSource,
    localConfigSource: LocalConfigSource,
    json: Json,
) : ViewModel() {
    companion object {
        const val ZERO = 0
        const val ORDER_NOT_FOUND = "Order not found"

        /**
         * Returns false for null and for each of the four listed codes; any other string,
         * including "", passes.
         */
        fun isValidCode(code: String?) = code != null && code != "T" && code != "C" && code != "J" && code != "N"

        /**
         * An order can still be paid while it is valid and not delivered yet.
         */
        fun isPayableStatus(code: String?) = isValidCode(code) && code != "D"

        /**
         * A tip can be chosen while the order is valid and not delivered yet.
         */
        fun isTipEligibleStatus(code: String?) = isValidCode(code) && code != "D"
    }

    /**
     * Eagerly starts collecting at construction with null as the initial value, so getSupportPhone
     * returns an empty string until the config source first emits.
     */
    val configState = localConfigSource.getConfig().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    /**
     * The stored string must be valid JSON for UiOrderInfo, because decodeFromString throws
     * otherwise; a missing key or a decoded null falls back to an order info with empty ids and
     * callGameApi false.
     */
    val orderInfoState = MutableStateFlow(
        savedStateHandle.get<String?>("orderInfo")?.let {
            json.decodeFromString<UiOrderInfo?>(
                it
            )
        } ?: UiOrderInfo(
            orderId = "",
            branchId = "",
            orderStatus = "",
            callGameApi = false
        )
    ).asStateFlow()


    /**
     * Starts in the loading state, so the screen shows loading until getOrderDetails or its
     * fetcher replaces the value.
     */
    var orderDetailsState = mutableStateOf(OrderDetailsState(isLoading = true))
        private set

    var activeOrderState = mutableStateOf(ActiveOrderState())
        private set

    var cancelScheduledOrderState = mutableStateOf(CancelScheduledOrderState())
        private set

    var checkOutInState = mutableStateOf(ZERO.toDouble())
        private set

    /**
     * The order id kept in the local cart (see GetOrderIdWork).
     */
    var count = mutableStateOf<Number>(ZERO)
        private set

    /**
     * The order total shown under the list (set by the screen from the invoice).
     */
    var totalAmount = mutableStateOf(ZERO.toDouble())
        private set

    /**
     * The amount still to pay; the same state the screen sets as totalAmount.
     */
    val amount get() = totalAmount

    /**
     * Each Ref below is initialized to the same MutableState object as its public field, so a
     * write through either one reaches the same value as long as neither var is reassigned.
     */
    internal var orderDetailsStateRef = orderDetailsState
    internal var activeOrderStateRef = activeOrderState
    private var cancelScheduledOrderStateRef = cancelScheduledOrderState
    internal var countRef = count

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

    /**
     * Collected eagerly with null as the initial value; getSupportPhone and logFavoriteChanged
     * both treat a null user as not prime and as user id 0.
     */
    val user: StateFlow<UserLocal?> =
        localUserSource.getUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The returned Job belongs to the launched coroutine. For an id such as "  " the state becomes
     * only the ORDER_NOT_FOUND error, isLoading falls back to the state's default, and onSuccess
     * is never called.
     */
    fun getOrderDetails(orderId: String, onSuccess: () -> Unit = {}) =
        viewModelScope.launch(context = mainDispatcher) {
            if (orderId.isEmpty() || orderId.isBlank()) {
                orderDetailsState.value = OrderDetailsState(
                    error = ORDER_NOT_FOUND
                )
                return@launch
            }
            // The fetcher maps each emission into the details (or the sticky active order), picks
            // the driver tip and refreshes the wallet; a failure sets the state's error.
            OrderDetailsFetcher(this@OrderDetailsViewModel, orderId, onSuccess).fetch()
        }

    /**
     * Joining makes the caller suspend until the order-id request has finished.
     */
    suspend fun awaitOrderId() = viewModelScope.launch(context = mainDispatcher) { getOrderId() }.join()

    /**
     * Reads the order id kept in the local cart into count.
     */
    private suspend fun getOrderId() {
        GetOrderIdWork(this)()
    }

    /**
     * Unlike the other launches, this one keeps viewModelScope's own context instead of
     * mainDispatcher; join suspends the caller until setCartStateAction returns.
     */
    suspend fun awaitCartState() = viewModelScope.launch { setCartState() }.join()

    private suspend fun setCartState() {
        setCartStateAction(this)
    }

    /**
     * Example: config with isPrimeEnabled true and primeContactPhone "X", plus a user whose
     * isPrime is true, gives "X". If either flag is not true, or the prime phone is null or empty,
     * contactPhone is returned, or "" when that is null.
     */
    fun getSupportPhone(): String = run {
        val isPrimeEnabled = configState.value?.isPrimeEnabled

        // Prime users get the prime contact phone when one is configured
        if (isPrimeEnabled == true && user.value?.isPrime == true &&
            !configState.value?.primeContactPhone.isNullOrEmpty()
        ) {
            configState.value?.primeContactPhone.orEmpty()
        } else configState.value?.contactPhone.orEmpty()
    }

    fun cancelScheduledOrder(orderId: Int) {
        viewModelScope.launch(context = mainDispatcher) {
            // The checkout value is reset to zero before the cancel request is collected, so the
            // screen never shows a stale amount while it runs.
            checkOutInState.value = ZERO.toDouble()
            collectCancelScheduledOrder(orderId = orderId)
        }
    }

    fun getOrderInvoice(orderId: String) {
        viewModelScope.launch(context = mainDispatcher) {
            GetOrderInvoiceWork(this@OrderDetailsViewModel, orderId)()
        }
    }

    /**
     * A null orderType is passed as "", and usePoints is passed through as the force flag.
     */
    fun clearDataStoreState(invoiceId: Int?, orderType: String?, usePoints: Boolean) {
        viewModelScope.launch {
            // The stored cart order id is removed only when it is this order's id.
            clearDataStoreStateIfMatched(expectedValue = invoiceId, type = orderType.orEmpty(), force = usePoints)
        }
    }

    /**
     * Counts as delivered while no details are loaded, so delivery-only UI stays hidden until the
     * delivered flag is known.
     */
    fun isDelivered() = orderDetailsStateRef.value.orderDetails?.delivered ?: true

    /**
     * True once the order is known to be a favourite.
     */
    fun isFavorite() = isFavoriteRef.value == true

    /**
     * Tips need loaded details that offer at least one tip.
     */
    fun isDriverTipAvailable() = orderDetailsStateRef.value.orderDetails?.tips?.isNotEmpty() == true

    /**
     * Both groups must hold. Example: showCreateMissingItem true with sendToSaned false and isLeap
     * false gives false. With no details loaded, every check is false, so the result is false.
     */
    val needsMissingItemAction get() = (orderDetailsStateRef.value.orderDetails?.showCreateMissingItem == true || orderDetailsStateRef.value.orderDetails?.missingItemDetail != null) && (orderDetailsStateRef.value.orderDetails?.sendToSaned == true || orderDetailsStateRef.value.orderDetails?.isLeap == true)


    fun setSelectedDriverTip(driverTip: UiDriverTip?) {
        viewModelScope.launch(context = mainDispatcher) {
            // The selection updates even for null. Only a non-null tip sends a request: it adds
            // the chosen tip, or removes the current one when it is chosen again, then reloads.
            if (driverTip == null) selectedDriverTipRef.value = null
            else setSelectedDriverTip(this@OrderDetailsViewModel, driverTip)
        }
    }

    /**
     * onSuccess defaults to a no-op, so the refreshWalletBalance overloads reload the balance
     * without a callback.
     */
    fun getNewWalletBalance(orderId: Int, onSuccess: () -> Unit = {}) {
        viewModelScope.launch(mainDispatcher) {
            WalletBalanceLoader(this@OrderDetailsViewModel, orderId, onSuccess).load()
        }
    }

    fun refreshWalletBalance(orderId: Int) = getNewWalletBalance(orderId)

    /**
     * Only a numeric id triggers a request. "42" loads the balance for 42, while "12a" fails
     * toIntOrNull and returns null without launching anything.
     */
    fun refreshWalletBalance(orderId: String) = orderId.toIntOrNull()?.let { getNewWalletBalance(it) }

    fun payWithWallet(orderId: String) {
        viewModelScope.launch(context = mainDispatcher) {
            payWithWalletAction(this@OrderDetailsViewModel, orderId)
        }
    }

    fun getFavoriteOrderDetails(orderId: Int, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // onSuccess is called only after the favourite details load successfully.
            FavoriteOrderDetailsLoader(this@OrderDetailsViewModel, orderId, onSuccess).load()
        }
    }

    fun partnerOrderReceived(orderId: Int, isReceived: Boolean) {
        // This runs on ioDispatcher.
        viewModelScope.launch(context = ioDispatcher) {
            PartnerOrderReceivedWork(this@OrderDetailsViewModel, isReceived, orderId)()
        }
    }

    /**
     * Same call as partnerOrderReceived, under a second name.
     */
    fun confirmOrderReceived(orderId: Int, isReceived: Boolean) = partnerOrderReceived(orderId, isReceived)

    fun logOrderSentAfterOrder() {
        viewModelScope.launch(context = ioDispatcher) {
            LogOrderSentAfterOrderWork(this@OrderDetailsViewModel)()
        }
    }

    /**
     * A null favourite flag counts as not favourite, so the first toggle saves. The analytics
     * event is logged at once with the intended new state, before the request finishes and even
     * when no order id is loaded, in which case no request is sent.
     */
    fun toggleFavorite() {
        if (isFavoriteRef.value == true) {
            orderDetailsStateRef.value.orderDetails?.orderId?.let {
                viewModelScope.launch(mainDispatcher) {
                    deleteFromFavouriteOrders(it)
                }
            }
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
        saveToFavouriteAction(this, orderId)
    }

    private suspend fun deleteFromFavouriteOrders(orderId: Int) {
        DeleteFromFavouriteAction(this, orderId)()
    }

    /**
     * A null order id becomes the string "null" through toString, and a missing user is logged as
     * 0L.
     */
    private fun logFavoriteChanged(isFavorite: Boolean) {

        val orderId = orderDetailsStateRef.value.orderDetails?.orderId.toString()
        analytics.logEvent(
            Event(
                if (isFavorite) EventKey.ORDER_ADDED_TO_FAVOURITE else EventKey.ORDER_REMOVED_FROM_FAVOURITE,
                hashMapOf("Order Id" to orderId, "User Id" to (user.value?.userId ?: 0L))
            )
        )
    }

    fun formatAmount(amount: Long): String = amount.formatDateTime()

    /**
     * runBlocking blocks the calling thread until the resolver returns, so the caller waits for
     * any suspending work the resolver does.
     */
    fun getDivision(): Division {
        val division = runBlocking {
            OrderDetailsDivisionResolver(this@OrderDetailsViewModel)()
        }
        return division
    }

}
