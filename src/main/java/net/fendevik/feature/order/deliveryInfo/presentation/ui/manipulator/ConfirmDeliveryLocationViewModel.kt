/*
 * Holds the state of the delivery-location confirmation screen. At construction it reads the cart
 * restaurant (JSON), the subtotal and the customer comment from the SavedStateHandle and exposes
 * them as read-only values or flows, then resolves prime status on the IO dispatcher.
 * getScheduleOrderDates collects repository results into locationUiState, replacing the whole
 * state at each stage. The remaining methods only send analytics events. Compose state fields such
 * as selectedIndex, selectedDate and selectedTime are held here for the UI to read and write.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.core.analytics.Analytics
import net.fendevik.feature.order.deliveryInfo.core.isPastDate
import net.fendevik.feature.order.deliveryInfo.domain.useCase.GetAddressFromLocationUseCase
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiScheduleOrderDatesResponse
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiScheduleOrderDatesResponseItem
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiSlot

class ConfirmDeliveryLocationViewModel(
    private val analytics: Analytics,
    private val locationRepositoryManager: LocationRepositoryManager,
    private val localUserSource: LocalUserSource,
    private val featureFlags: FendevikFeatureFlags,
    private val ioDispatcher: CoroutineDispatcher,
    internal val getAddressFromLocationUseCase: GetAddressFromLocationUseCase,
    json: Json,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Mutable backing flow for subTotal; only the init block and updateSubTotal write to it.
     */
    private val subTotalFlow = MutableStateFlow(0.0)

    /**
     * Subtotal price
     */
    val subTotal: StateFlow<Double>

    /**
     * Cart customer comment
     */
    val customerComment: String

    /**
     * Cart Restaurant
     */
    val cartRestaurant: StateFlow<UiCartRestaurant?>

    /**
     * Location UI state for updating the UI
     */
    val locationUiState = mutableStateOf(ConfirmDeliveryLocationState())

    /**
     * Selected index
     */
    val selectedIndex = mutableIntStateOf(0)

    /**
     * Whether the user is prime
     */
    val isPrimeState = mutableStateOf(false)

    /**
     * Selected date for schedule
     */
    val selectedDate = mutableStateOf<UiScheduleOrderDatesResponseItem?>(null)

    /**
     * Selected time for schedule
     */
    val selectedTime = mutableStateOf<UiSlot?>(null)

    init {

        // A missing key gives null; a string that does not decode as UiCartRestaurant makes
        // decodeFromString throw here, during construction.
        val cartRestaurant =
            savedStateHandle.get<String?>("cartRestaurant")?.run {
                json.decodeFromString<UiCartRestaurant>(this)
            }

        // The subtotal arrives as text: "12.5" becomes 12.5, while "abc" or a missing key becomes
        // 0.0.
        val subTotal = savedStateHandle.get<String?>("subTotal")?.toDoubleOrNull() ?: 0.0

        this.subTotal = subTotalFlow.asStateFlow()
        subTotalFlow.value = subTotal
        this.customerComment = savedStateHandle["customerComment"] ?: ""
        // Nothing else writes to this wrapped flow, so it keeps the decoded value for the
        // ViewModel's lifetime.
        this.cartRestaurant = MutableStateFlow(cartRestaurant).asStateFlow()

        // Only the first emission of the user flow is read, so later user changes do not update
        // isPrimeState; with no user, the result is false.
        viewModelScope.launch(ioDispatcher) {
            val localUser = localUserSource.getUser().firstOrNull()
            // The flag must be exactly true, so a null flag falls to the stored isPrime branch.
            // When the flag is true, prime means having an expiry date that is not past; a null
            // expiry date gives false.
            isPrimeState.value = if (featureFlags.isPrimeEnabled == true) {
                localUser?.primeExpiryDate?.let {
                    !isPastDate(it)
                } == true
            } else {
                localUser?.isPrime == true
            }
        }
    }

    /**
     * Reads the subtotal handed to this screen again; a missing or non-numeric value gives 0.0.
     */
    fun updateSubTotal() {
        subTotalFlow.value = savedStateHandle.get<String?>("subTotal")?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Fetch schedule order dates
     * @param branchId the cart's branch, nullable
     */
    fun getScheduleOrderDates(branchId: Int?) {
        // Each call starts a separate collection, and overlapping calls all write to
        // locationUiState, so the last emission wins.
        viewModelScope.launch(ioDispatcher) {
            locationRepositoryManager.getScheduleOrderDates(branchId = branchId)
                .onStart {
                    // A fresh state is assigned rather than a copy, so earlier items and errors
                    // are cleared while loading.
                    locationUiState.value = ConfirmDeliveryLocationState(isLoading = true)
                }.catchError {
                    // An error with no message still yields an error state, with an empty string
                    // as its text.
                    locationUiState.value = ConfirmDeliveryLocationState(error = it.message ?: "")
                }.collect {

                    // Each date's slot groups are joined into one list, with only orderAt carried
                    // into each UiSlot.
                    val uiProductHome = it.items.map {
                        UiScheduleOrderDatesResponseItem(
                            slotDate = it.slotDate,
                            slots = it.slots.flatMapTo(ArrayList()) {
                                it.map {
                                    UiSlot(orderAt = it.orderAt)
                                }
                            }
                        )
                    }

                    val response = UiScheduleOrderDatesResponse(ArrayList(uiProductHome))

                    // Assigning a fresh state drops the loading flag set in onStart and any
                    // earlier error.
                    locationUiState.value = ConfirmDeliveryLocationState(items = uiProductHome)
                }
        }
    }

    /**
     * Log selected delivery location to analytics
     * @param latitude selected latitude
     * @param longitude selected longitude
     */
    fun logDeliveryLocationSelectedEvent(latitude: Double, longitude: Double) {
        // Coordinates are sent as raw doubles under the "lat" and "lon" keys.
        viewModelScope.launch(ioDispatcher) {
            analytics.trackEvent(
                Event(
                    name = EventKey.DELIVERY_LOCATION_SELECTED,
                    params = hashMapOf("lat" to latitude, "lon" to longitude)
                )
            )
        }
    }

    /**
     * Log selected delivery option to analytics
     * @param options selected option, 0 for now or 1 for later
     */
    fun logDeliveryOptionSelected(options: Int) {
        // Only 0 and 1 are handled; any other value launches nothing and logs no event.
        when (options) {
            0 -> viewModelScope.launch(ioDispatcher) {
                analytics.trackEvent(Event(name = EventKey.DELIVER_NOW_SELECTED))
            }

            1 -> viewModelScope.launch(ioDispatcher) {
                analytics.trackEvent(Event(name = EventKey.DELIVER_LATER_SELECTED))
            }
        }
    }


}
