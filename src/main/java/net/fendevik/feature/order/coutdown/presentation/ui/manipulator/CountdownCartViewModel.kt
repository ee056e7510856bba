/*
 * Tracks one placed order on a countdown screen: it reads the order and restaurant arguments from
 * SavedStateHandle, polls order details through CountDownRepository, and turns each status code
 * into a stored cart state that flows back into mutableCartState. pollOrderStatus is the hub: it
 * stores the details and countdownStartTime first, then calls calculateRemainingTimeSeconds, then
 * flips _countdownTrigger once. countdownFlow reacts to that trigger by reading orderDetailsState,
 * so the details must be stored before the trigger changes. Terminal statuses clear
 * _countdownEnabled, refresh the active-orders count and may log analytics.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.manipulator

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.coutdown.domain.repository.CountDownRepository
import net.fendevik.feature.order.coutdown.presentation.model.UiCancelOrderResponse
import net.fendevik.feature.order.coutdown.presentation.model.UiCountdownOrderDetails
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import timber.log.Timber

/**
 * Every navigation argument is read once at construction, so each flow built from SavedStateHandle
 * holds a fixed value for the ViewModel's life.
 */
internal class CountdownCartViewModel(
    private val countDownRepository: CountDownRepository,
    private val activeOrdersCountUseCase: ActiveOrdersCountUseCase,
    private val featureFlags: FendevikFeatureFlags,
    private val analytics: FendevikAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
    json: Json,
    internal val hostCallbacks: HostCallbacks?,
    localConfigSource: LocalConfigSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The argument arrives as a String; "42" gives 42, while a missing or non-numeric value such
     * as "abc" gives DEFAULT_VALUE, 0.
     */
    internal val orderIdFlow: StateFlow<Int> =
        MutableStateFlow(savedStateHandle.get<String>("orderId")?.toIntOrNull() ?: DEFAULT_VALUE).asStateFlow()
    /**
     * A missing branchId becomes an empty string rather than null.
     */
    internal val branchIdFlow: StateFlow<String> =
        MutableStateFlow(savedStateHandle.get<String>("branchId") ?: "").asStateFlow()

    /**
     * Unlike the other ids, cartId is read as an Int directly, not parsed from a String, and is
     * null when absent.
     */
    private val cartIdFlow: StateFlow<Int?> = MutableStateFlow<Int?>(savedStateHandle["cartId"]).asStateFlow()

    /**
     * Parsed like orderId, but a missing or non-numeric value stays null instead of falling back
     * to DEFAULT_VALUE.
     */
    private val loyaltyProviderIdFlow: StateFlow<Int?> =
        MutableStateFlow(savedStateHandle.get<String>("loyaltyProviderId")?.toIntOrNull()).asStateFlow()

    internal val cartRestaurantFlow: StateFlow<UiCartRestaurant?> =
        MutableStateFlow<UiCartRestaurant?>(
            savedStateHandle.get<String>("restaurant")?.let {
                // The restaurant is passed as JSON text; decodeFromString throws on malformed
                // input, which would fail construction of the ViewModel.
                json.decodeFromString(UiCartRestaurant.serializer(), it)
            },
        ).asStateFlow()

    /**
     * Written by calculateRemainingTimeSeconds each time it runs with a start time set; true once
     * elapsed time passes the configured limit.
     */
    var countDownExpiredState = mutableStateOf(false)
        private set

    /**
     * Holds the order creation time in epoch milliseconds, set by pollOrderStatus; 0 means no
     * order yet and makes calculateRemainingTimeSeconds return 0.
     */
    var countdownStartTime = mutableLongStateOf(0L)
    private set

    /**
     * Only the getCartState collection in init writes this; setCartState reaches it indirectly
     * through the repository.
     */
    private var mutableCartState = mutableStateOf(STATE_NEW_CART)
    var cartStateFlow: State<String> = mutableCartState

    /**
     * Each update replaces the whole state object, so fields not passed, such as isLoading or
     * error, fall back to their defaults.
     */
    internal var mutableOrderDetailsState = mutableStateOf(CountdownOrderDetailsState())
    var orderDetailsState: State<CountdownOrderDetailsState> = mutableOrderDetailsState
        private set

    /**
     * Starts true and is set false by every status branch that ends the wait; callers see it
     * read-only as isPollingOrderStatus.
     */
    private val _countdownEnabled = MutableStateFlow(true)
    val isPollingOrderStatus = _countdownEnabled.asStateFlow()

    /**
     * Ensures _countdownTrigger is flipped on only once per loaded order; reset only when a poll
     * returns no details.
     */
    internal var mutableCountDownStartState = mutableStateOf(false)
    var countDownStartState: State<Boolean> = mutableCountDownStartState
        private set

    internal var mutableCancellingOrderState = mutableStateOf(false)
    var cancellingOrderState: State<Boolean> = mutableCancellingOrderState

    internal var mutableCancelOrderState = mutableStateOf(CancelOrderState())
    var cancelOrderState: State<CancelOrderState> = mutableCancelOrderState
        private set

    /**
     * Setting this to true starts a countdown; because a StateFlow ignores a value equal to its
     * current one, it must go back to false before a new true can start another.
     */
    private val _countdownTrigger = MutableStateFlow(false)

    /**
     * transformLatest cancels any running countdown whenever the trigger changes. Example:
     * orderPendingTime 120 and an order created 30 s ago give 90, so it emits 90, 89, ... 0, one
     * per second.
     */
    val countdownFlow: Flow<Long> = _countdownTrigger
        .transformLatest { shouldStart ->
            emitAll(
                flow<Long> {
                    // A false trigger yields an empty inner flow, so nothing is emitted until
                    // pollOrderStatus sets it to true.
                    if (!shouldStart) return@flow

                    // Calculate remaining time based on the current order details
                    val remainingTime = orderDetailsState.value.orderDetailsData?.let {
                        // orderCreatedDateTime is in milliseconds and orderPendingTime in seconds;
                        // integer division truncates, so 30,999 ms counts as 30 s.
                        val elapsed = (System.currentTimeMillis() - it.orderCreatedDateTime) / 1000
                        // Once the pending time has passed, remaining is 0 and the range 0 downTo
                        // 0 emits a single 0.
                        if (elapsed <= it.orderPendingTime) it.orderPendingTime - elapsed else 0L
                    } ?: 0L

                    // Emit countdown every second
                    (remainingTime downTo 0).forEach { second ->
                        emit(second)
                        // The delay follows the emit, so each value, including the final 0, stays
                        // current for one second.
                        delay(1000L)
                        if (second == 0L) {
                            // Resetting to false makes transformLatest cancel this flow and start
                            // an empty one, leaving the trigger ready for a later true.
                            _countdownTrigger.value = false // Stop after reaching zero
                        }
                    }
                }.flowOn(Dispatchers.Main)
            )
        }

    /**
     * The status code of the last fetched order details ("A", "J", "T", ...), null until they come.
     */
    internal val orderStatusFlow: StateFlow<String?> =
        snapshotFlow { mutableOrderDetailsState.value.orderDetailsData?.orderStatus }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The countdown ticks, shared while the screen collects them.
     */
    internal val orderUpdatesFlow: StateFlow<Long> =
        countdownFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0L)

    /**
     * Eagerly starts collecting at creation so calculateRemainingTimeSeconds can read a value. It stays null
     * until the first emission.
     */
    val configFlow = localConfigSource.getConfig()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This is asynchronous and does not touch mutableCartState. The new value reaches the UI through the
     * getCartState collection started in init.
     */
    fun setCartState(orderState: String) {
        // The write runs in viewModelScope and is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            countDownRepository.setCartState(orderState)
        }
    }

    init {
        // Set synchronously, so the screen shows loading before any coroutine runs.
        mutableOrderDetailsState.value = CountdownOrderDetailsState(isLoading = true)
        viewModelScope.launch {
            // The stored cart state is removed before the collection below starts, so the
            // collection does not begin from a value left by an earlier order.
            countDownRepository.removeCartState()

            // Launched only after removeCartState returns, because it sits inside the same outer
            // coroutine.
            viewModelScope.launch {
                countDownRepository.getCartState()
                    .catchError { error ->
                        Timber.e("getCartState error: ${error.message}")
                        // On error the state falls back to the value it started with.
                        mutableCartState.value = STATE_NEW_CART
                    }
                    .collect { state ->
                        mutableCartState.value = state
                    }
            }
        }
    }

    /**
     * The configured countdownStartTime is treated as a duration in milliseconds. Example: a limit
     * of 300,000 and 120,000 ms elapsed give (300,000 − 120,000) / 1000 = 180 seconds. While
     * configFlow is still null the limit is 0, so any positive elapsed time counts as exceeded and
     * gives 0.
     */
    fun calculateRemainingTimeSeconds(): Long {
        return if (countdownStartTime.longValue != 0L) {

            // Calculate the elapsed time
            val elapsedTime = System.currentTimeMillis() - countdownStartTime.longValue

            // Check if the elapsed time has exceeded the timer
            val isExceeded = elapsedTime > (configFlow.value?.countdownStartTime ?: 0L)

            // A side effect of every call with a start time set; elapsed exactly equal to the
            // limit is not counted as exceeded.
            countDownExpiredState.value = isExceeded

            if (isExceeded) {
                // If exceeded, return 0 seconds remaining
                0L
            } else {
                // Otherwise, return the remaining time in seconds
                ((configFlow.value?.countdownStartTime ?: 0L) - elapsedTime) / 1000
            }
        } else {
            // With no start time set, countDownExpiredState is left unchanged.
            0L
        }
    }

    fun pollOrderStatus(orderId: String) {
        viewModelScope.launch {
            // Each emission is handled in order; an error replaces the whole details state with
            // only its message, dropping any earlier data and the loading flag.
            countDownRepository.getCompressedOrderDetails(orderId).onStart {
            }.catchError { error ->
                mutableOrderDetailsState.value = CountdownOrderDetailsState(error = error.message)
            }.collect { response ->
                val orderDetailsData = response?.let {
                    // Copies five response fields into the UI model; a null response leaves
                    // orderDetailsData null.
                    UiCountdownOrderDetails(
                        orderId = it.orderId,
                        orderStatus = it.orderStatus,
                        rejectionReason = it.rejectionReason,
                        orderCreatedDateTime = it.orderCreatedDateTime,
                        orderPendingTime = it.orderPendingTime,
                    )
                }
                // This must run before calculateRemainingTimeSeconds, which reads it. A null response sets
                // it to 0, so isTimeOut is then always true.
                countdownStartTime.longValue = orderDetailsData?.orderCreatedDateTime ?: 0L
                // Records whether a branch removed the stored order request; read only by the
                // check after the when.
                var isCartRemoved = false
                // This must run after countdownStartTime is set above, since it reads that value.
                val remainingSeconds = calculateRemainingTimeSeconds()
                val isTimeOut = remainingSeconds == 0L

                if (orderDetailsData != null) {

                    // Stored before the trigger is flipped below, because countdownFlow reads
                    // these details when it starts.
                    mutableOrderDetailsState.value =
                        CountdownOrderDetailsState(orderDetailsData = orderDetailsData)

                    when (orderDetailsData.orderStatus) {
                        // Declined
                        "J" -> {
                            // Declined is the only status that also removes the stored order id;
                            // the two removals run in separate coroutines with no order between
                            // them.
                            setCartState(STATE_DECLINED)
                            isCartRemoved = true
                            viewModelScope.launch {
                                countDownRepository.removeOrderRequest()
                            }
                            viewModelScope.launch {
                                countDownRepository.removeOrderId()
                            }
                            _countdownEnabled.value = false
                        }
                        "H", "N" -> {
                            // Still pending: nothing changes unless time is up, and then the cart
                            // moves to STATE_TIME_OUT and polling stops.
                            isCartRemoved = false
                            if (isTimeOut) {
                                setCartState(STATE_TIME_OUT)
                                _countdownEnabled.value = false

                                viewModelScope.launch {
                                    // The empty collect only runs the use case to completion; its
                                    // errors are swallowed.
                                    activeOrdersCountUseCase.invoke().catchError {
                                        /* no-op */
                                    }.collect {
                                    }
                                }
                            }
                        }
                        //Order Timeout
                        "T" -> {
                            // Removes the stored order request but, unlike the declined case,
                            // keeps the order id.
                            setCartState(STATE_TIME_OUT)
                            isCartRemoved = true
                            viewModelScope.launch {
                                countDownRepository.removeOrderRequest()
                            }
                            _countdownEnabled.value = false
                        }
                        //Accepted
                        "A" -> {
                            // Accepted removes the order request, stops polling, refreshes the
                            // active count and logs ORDER_ACCEPTED with the id as a String.
                            setCartState(STATE_ACCEPTED)
                            isCartRemoved = true
                            viewModelScope.launch {
                                countDownRepository.removeOrderRequest()
                            }
                            _countdownEnabled.value = false
                            viewModelScope.launch {
                                activeOrdersCountUseCase.invoke().catchError {
                                    /* no-op */
                                }.collect {
                                }
                            }
                            analytics.logEvent(
                                Event(
                                    name = EventKey.ORDER_ACCEPTED,
                                    params = mapOf("order_id" to orderDetailsData.orderId.toString()),
                                ),
                            )
                        }
                        // On the way
                        "O" -> {
                            // On the way stops polling but keeps the order request, so
                            // isCartRemoved stays false.
                            setCartState(STATE_IN_WAY)
                            _countdownEnabled.value = false
                            viewModelScope.launch {
                                activeOrdersCountUseCase.invoke().catchError {
                                    /* no-op */
                                }.collect {
                                }
                            }
                        }
                        // Delivered
                        "D" -> {
                            // Delivered mirrors accepted, logging ORDER_DELIVERED instead.
                            setCartState(STATE_DELIVERED)
                            isCartRemoved = true
                            viewModelScope.launch {
                                countDownRepository.removeOrderRequest()
                            }
                            _countdownEnabled.value = false
                            viewModelScope.launch {
                                activeOrdersCountUseCase.invoke().catchError {
                                    /* no-op */
                                }.collect {
                                }
                            }
                            analytics.logEvent(
                                Event(
                                    name = EventKey.ORDER_DELIVERED,
                                    params = mapOf("order_id" to orderDetailsData.orderId.toString()),
                                ),
                            )
                        }
                        // Any other status is treated as a timeout
                        else -> {
                            // Unlike the explicit timeout, this removes nothing from the
                            // repository.
                            setCartState(STATE_TIME_OUT)
                            isCartRemoved = false
                            _countdownEnabled.value = false
                        }
                    }

                    // Later polls with details do not restart the countdown, which was computed
                    // once from the details present when triggered.
                    if (!mutableCountDownStartState.value) {
                        mutableCountDownStartState.value = true
                        _countdownTrigger.value = true
                    }
                }
                // This only holds for a null response: the start time is then 0, so isTimeOut is
                // true and no branch set isCartRemoved.
                if (isTimeOut && !isCartRemoved && orderDetailsData == null) {
                    // Clearing the flag lets the next response with details flip the trigger
                    // again.
                    mutableCountDownStartState.value = false
                    // Skips the write when already loading, so observers of the state see no
                    // redundant change.
                    if (!mutableOrderDetailsState.value.isLoading) {
                        mutableOrderDetailsState.value = CountdownOrderDetailsState(isLoading = true)
                    }
                }
            }
        }
    }

    fun logReorderRejectedEvent() {
        // Logged on ioDispatcher; the event carries a single flag parameter, keyed as written.
        viewModelScope.launch(ioDispatcher) {
            val params = HashMap<String, Any>().apply {
                put("is rejected?", true)
            }
            val event = Event(
                name = EventKey.RE_ORDER_SELECTED,
                params = params,
            )
            analytics.logEvent(event)
        }
    }

    /**
     * All three must hold: details loaded, the flag exactly true (null counts as false), and a
     * non-zero pending time.
     */
    fun isOrderCancelable(): Boolean {
        val isResponseReceived = mutableOrderDetailsState.value.orderDetailsData != null

        return isResponseReceived &&
            featureFlags.isCancelOrderEnabled == true &&
            (mutableOrderDetailsState.value.orderDetailsData?.orderPendingTime ?: 0L) != 0L
    }

    fun cancelOrder(orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // onStart shows loading before the request runs; an error without a message is stored
            // as an empty string.
            countDownRepository.cancelOrder(orderId)
                .onStart {
                    mutableCancelOrderState.value = CancelOrderState(isLoading = true)
                }.catchError {
                    mutableCancelOrderState.value = CancelOrderState(
                        error = it.message ?: "",
                    )
                }.collect { result ->
                    // A cancelled order is no longer active: the Orders badge's count is fetched
                    // again, as for the other ends of an order, before the screen leaves.
                    if (result.status) activeOrdersCountUseCase.invoke().catchError { }.collect { }
                    // The count refresh above suspends inside collect, so this result reaches the
                    // screen only after that refresh finishes.
                    mutableCancelOrderState.value = CancelOrderState(
                        cancelOrderData = UiCancelOrderResponse(
                            message = result.message,
                            status = result.status,
                        ),
                    )
                }
        }
    }

    companion object {
        /**
         * Used for orderIdFlow when the orderId argument is missing or not a number.
         */
        const val DEFAULT_VALUE = 0
    }
}
