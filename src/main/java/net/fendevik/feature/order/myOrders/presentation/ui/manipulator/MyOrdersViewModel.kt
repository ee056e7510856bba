/*
 * Drives the my-orders screen through one MyOrdersState flow. That state holds the login status,
 * the search text, reorder progress and error, the feature flags, the tenant and a one-shot
 * navigation target. Login status comes from the stored JWT token, and once it is true the
 * debounced search query feeds a paged order list that is mapped to UI rows and cached in the view
 * model scope. The screen sends events to onEvent, which updates state or launches coroutines.
 * Reordering fetches favourite-order details and ends in either a cart navigation or an error, and
 * navigation stays in state until NavigationHandled clears it.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.manipulator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.core.common.formatDateTime
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderStatus
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository
import net.fendevik.feature.order.orderDetails.presentation.mapper.toCartRestaurant
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo

/**
 * The ExperimentalCoroutinesApi opt-in covers the transformLatest calls used to build
 * ordersPagingData.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MyOrdersViewModel(
    private val repository: MyOrdersRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val activeOrdersCountUseCase: ActiveOrdersCountUseCase,
    private val currencyHelper: CurrencyHelper,
    private val localUserSource: LocalUserSource,
    featureFlags: FendevikFeatureFlags,
) : ViewModel() {

    /**
     * Both flags are read once, at construction, and a null from either becomes false when the
     * initial state is seeded below.
     */
    private val reorderFeatureFlag = featureFlags.isReorderFromHistoryEnabled()
    private val searchFeatureFlag = featureFlags.isSearchOrdersEnabled()

    /**
     * isLoggedIn starts as null, meaning not yet known, until isLoggedInFlow maps the first token;
     * tenant stays FENDEVIK until getTenant replaces it.
     */
    private val _state = MutableStateFlow(
        MyOrdersState(
            reorderLoading = false,
            reorderError = null,
            isLoggedIn = null,
            searchQuery = "",
            isSearchEnabled = searchFeatureFlag ?: false,
            isReorderEnabled = reorderFeatureFlag ?: false,
            navigation = null,
            tenant = Tenant.FENDEVIK
        )
    )
    /**
     * Exposes a read-only view over _state, so collectors see every update made through it.
     */
    val state: StateFlow<MyOrdersState>
        get() = _state.asStateFlow()

    /**
     * Kept apart from state.searchQuery so that only text changes, not other state updates,
     * restart the paging query; SearchTextUpdated writes both.
     */
    private val _searchQuery = MutableStateFlow("")

    /**
     * A non-null token counts as logged in. With SharingStarted.Eagerly the token is collected
     * from creation, so state.isLoggedIn is filled even before anything collects ordersPagingData.
     */
    private val isLoggedInFlow = localUserSource.getJwtToken()
        .map {
            val isLoggedIn = it != null
            // This side effect runs on every token emission, before distinctUntilChanged, so the
            // state is rewritten even when the login value repeats.
            _state.update { currentState ->
                currentState.copy(isLoggedIn = isLoggedIn)
            }
            isLoggedIn
        }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    // Orders are only loaded for a logged-in user; the search text is debounced before querying.
    val ordersPagingData: Flow<PagingData<MyOrderUI>> = isLoggedInFlow
        .filter { it == true }
        .transformLatest {
            // A logout emits false, which the filter drops, so the running query pipeline is not
            // cancelled; a later login emits true again and transformLatest restarts it. Each
            // query is sent only after 600 ms with no newer text: typing "piz" and then "pizza"
            // within 600 ms queries only "pizza", and the initial empty query also waits 600 ms.
            emitAll(
                _searchQuery
                    .debounce(600)
                    .distinctUntilChanged()
                    .transformLatest { query ->
                        emitAll(
                            repository.getMyOrders(query).map { data ->
                                data.map { order ->
                                    val status =
                                        MyOrderStatus.statuses.find { it.value == order.orderStatus }
                                    val realStatus = if (!order.isDelivery) {
                                        MyOrderStatus.CANCELLED
                                    } else {
                                        status
                                    }
                                    // realStatus is null when the order is a delivery and its
                                    // status string matches no entry in MyOrderStatus.statuses.
                                    MyOrderUI(
                                        orderId = order.orderId,
                                        orderNumber = order.orderNumber,
                                        dateTime = order.createdAt.formatDateTime(),
                                        itemCount = order.itemCount,
                                        restaurantName = order.restaurantName,
                                        status = realStatus,
                                        branchName = order.branchName,
                                        isRated = order.isRated
                                    )
                                }
                            }
                        )
                    }
            )
        }
        .cachedIn(viewModelScope)

    /**
     * Only the first tenant value is read, so later changes are not seen. An empty source falls
     * back to FENDEVIK.
     */
    private fun getTenant() {
        viewModelScope.launch {
            // firstOrNull suspends inside the update lambda, and update may re-run that lambda if
            // _state changed meanwhile, which reads the tenant source again.
            _state.update { oldState ->
                oldState.copy(tenant = localUserSource.getTenant().firstOrNull() ?: Tenant.FENDEVIK)
            }
        }
    }

    /**
     * Starts the tenant read as soon as the view model is created.
     */
    init {
        getTenant()
    }

    fun onEvent(event: MyOrdersEvents) {
        when (event) {
            MyOrdersEvents.ScreenLoaded -> {
                viewModelScope.launch {
                    // The login check is made when the coroutine starts; while isLoggedIn is still
                    // null or false, the count use case is not called.
                    if (state.value.isLoggedIn == true) {
                        activeOrdersCountUseCase.invoke()
                            .catchError { }
                            .collect {
                                it.toInt()
                            }
                    }
                }
            }

            // The screen sends this after acting on a navigation value, so the same target is not
            // handled twice.
            MyOrdersEvents.NavigationHandled -> {
                _state.update {
                    it.copy(navigation = null)
                }
            }

            is MyOrdersEvents.OrderClicked -> {
                val item = event.order
                if (item.isRated) {
                    _state.update {
                        it.copy(
                            navigation = MyOrdersNavigationHandler.NavigateToPrePayment(
                                branchId = item.orderNumber.toString(),
                                orderId = item.itemCount
                            )
                        )
                    }
                } else {
                    _state.update {
                        it.copy(
                            navigation = MyOrdersNavigationHandler.NavigateToOrderDetails(
                                UiOrderInfo(
                                    orderId = item.itemCount.toString(),
                                    branchId = item.orderNumber.toString(),
                                    orderStatus = item.status?.value.orEmpty(),
                                    callGameApi = false
                                )
                            )
                        )
                    }
                }
            }

            is MyOrdersEvents.ReorderClicked -> {
                // Taps are ignored while a reorder is loading; reorderLoading is set only once
                // getOrderDetails's flow starts.
                if (!state.value.reorderLoading) {
                    viewModelScope.launch {
                        getOrderDetails(event.order)
                    }
                }
            }

            is MyOrdersEvents.SearchTextUpdated -> {
                // The text field is updated at once through state, while the paging pipeline
                // reacts to _searchQuery only after the debounce.
                _state.update { it.copy(searchQuery = event.text) }
                _searchQuery.value = event.text
            }

            MyOrdersEvents.LoginClicked -> {
                // Login navigation is held in state like the other targets and cleared by
                // NavigationHandled.
                _state.update { it.copy(navigation = MyOrdersNavigationHandler.NavigateToLogin) }
            }

            // Clears only the error, because reorderLoading was already reset when the error was
            // stored.
            MyOrdersEvents.ReorderErrorCanceled -> {
                _state.update {
                    it.copy(reorderError = null)
                }
            }
        }
    }

    /**
     * Each emitted detail ends in one outcome: a cart navigation when it maps to a restaurant,
     * otherwise a General error; failures of the flow itself go to catchError.
     */
    private suspend fun getOrderDetails(orderItem: MyOrderUI) {
        orderDetailsRepository.getFavouriteOrderDetails(orderItem.orderId)
            .onStart {
                // Before the request, any previous error is cleared and the loading flag is set,
                // which blocks further ReorderClicked events.
                _state.update {
                    it.copy(
                        reorderError = null,
                        reorderLoading = true
                    )
                }
            }
            .catchError { error ->
                _state.update {
                    // Loading is reset here too, so a failed fetch does not keep blocking later
                    // reorder attempts.
                    it.copy(
                        reorderError = error,
                        reorderLoading = false,
                    )
                }
            }.collect {
                // A null detail or a null mapping result falls through to the elvis branch below
                // and is reported as an error.
                it?.toUiRestaurant { price: Double, currency: String ->
                    formatPrice(price, currency)
                }?.let { restaurant ->
                    val cartRestaurant = restaurant.toCartRestaurant()
                    val orderInfo = UiFavouriteOrderInfo(
                        orderId = orderItem.itemCount,
                        branchId = orderItem.orderNumber
                    )
                    // Loading is reset together with setting the cart target, so the screen never
                    // sees navigation while still loading.
                    _state.update {
                        it.copy(
                            reorderError = null,
                            reorderLoading = false,
                            navigation = MyOrdersNavigationHandler.NavigateToCart(
                                cartRestaurant,
                                orderInfo
                            )
                        )
                    }
                } ?: _state.update {
                    // This error ends the reorder with loading off, so the user can retry after
                    // ReorderErrorCanceled clears it.
                    it.copy(
                        reorderError = FendevikError.General("Can't find restaurant"),
                        reorderLoading = false
                    )
                }
            }
    }

    /**
     * Handed to toUiRestaurant as its price formatter, so prices are formatted through
     * currencyHelper using whatever currency code that mapper passes.
     */
    private fun formatPrice(price: Double, currency: String): String {
        return price.getFormattedPriceUsingCurrencyCode(
            currencyHelper = currencyHelper,
            currencyCode = currency
        )
    }
}
