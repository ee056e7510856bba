/*
 * ViewModel behind a driver-tracking screen that loads order details, driver details and the
 * order's contact number from the repository, lets the contact be changed, and polls the driver's
 * position. The four one-shot loads each write into a Compose mutableStateOf: a loading state when
 * the flow starts, an error state if it fails, or a data state for each emission. A successful
 * contact change triggers a fresh contact load, and getContactPhone reads that loaded value.
 * Location polling runs in its own job, which lives until it is cancelled or viewModelScope ends.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import android.location.Location
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.core.util.ValidationUtilsV2
import net.fendevik.feature.order.orderDetails.presentation.model.UiTrackDriverOrderDetails
import net.fendevik.feature.order.trackDriver.domain.repository.TrackDriverRepository
import net.fendevik.feature.order.trackDriver.presentation.model.UiChangeContact
import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverDetails
import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverLocationData
import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverLocationResponse
import net.fendevik.feature.order.trackDriver.presentation.model.UiOrderContact
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo

class TrackDriverViewModel(
    private val repository: TrackDriverRepository,
    private val validationUtils: ValidationUtilsV2,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    localUserSource: LocalUserSource,
    localConfigSource: LocalConfigSource,
    savedStateHandle: SavedStateHandle,
    json: Json,
) : ViewModel() {

    /**
     * Collection starts at once, so the value is null only until the local config source first
     * emits.
     */
    val configState = localConfigSource.getConfig().stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * Holds the running poll started by trackDriverLocation; cancelling it stops the loop at its
     * next suspension point.
     */
    internal var driverLocationJob: Job? = null

    /**
     * Seeded from the "trackInfo" JSON string in the saved state; if that key is missing the flow
     * starts as null.
     */
    private val _trackInfoState: MutableStateFlow<UiTrackInfo?> = MutableStateFlow(
        savedStateHandle.get<String>("trackInfo")
            ?.let {
                json.decodeFromString<UiTrackInfo?>(it)
            }
    )

    /**
     * Readers observe it from Compose, while only this class can swap in a new state object.
     */
    var orderDetailsStateRef = mutableStateOf(TrackDriverOrderDetailsState())
        private set

    var orderContactStateRef = mutableStateOf(OrderContactState())
        private set
    var changeContactStateRef = mutableStateOf(ChangeContactState())
        private set

    var newNumberStateRef = mutableStateOf("")
        private set


    val driverLocationStateRef = mutableStateOf(DriverLocationState())

    var driverDetailsStateRef = mutableStateOf(DriverDetailsState())

    /**
     * Delegates entirely to ValidationUtilsV2.isValidMobile.
     */
    fun isValidNumber(newNumber: String): Boolean =
        validationUtils.isValidMobile(newNumber)

    /**
     * Compares the strings exactly, so "0501" and " 0501" count as different numbers.
     */
    fun isSameNumber(newNumber: String, oldNumber: String): Boolean =
        newNumber == oldNumber

    fun changeContact(orderId: String, contact: String) {
        viewModelScope.launch(ioDispatcher) {
            repository.changeContact(orderId = orderId, newContact = contact)
                .onStart {
                    // Each state change builds a fresh object, so a leftover error or result from
                    // an earlier call is dropped.
                    changeContactStateRef.value = ChangeContactState(isLoading = true)
                }.catchError { error ->
                    changeContactStateRef.value = ChangeContactState(
                        error = error.message
                    )
                }.collect {
                    // Status and data are copied from each emitted response.
                    changeContactStateRef.value = ChangeContactState(
                        changeContact = UiChangeContact(it.status, it.data)
                    )

                    // Re-fetching the contact after a successful change keeps
                    // orderContactStateRef, and so getContactPhone, in step with the server.
                    getOrderContact(orderId)
                }
        }
    }

    fun getOrderContact(orderId: String) {
        viewModelScope.launch(ioDispatcher) {
            repository.getOrderContact(orderId = orderId)
                .onStart {
                    // On failure the error text falls back to an empty string, unlike
                    // changeContact, where it may stay null.
                    orderContactStateRef.value = OrderContactState(isLoading = true)
                }.catchError { error ->
                    orderContactStateRef.value = OrderContactState(
                        error = error.message ?: ""
                    )
                }.collect {
                    orderContactStateRef.value = OrderContactState(
                        orderContact = UiOrderContact(it.status, it.data)
                    )
                }
        }
    }

    fun getOrderDetails(orderId: String) {
        // Uses the main dispatcher rather than ioDispatcher, so the state writes in this flow
        // happen on that dispatcher.
        viewModelScope.launch(mainDispatcher) {
            repository.getOrderDetails(orderId = orderId)
                .onStart {
                    orderDetailsStateRef.value = TrackDriverOrderDetailsState(isLoading = true)
                }.catchError { error ->
                    orderDetailsStateRef.value = TrackDriverOrderDetailsState(
                        error = error.message ?: "Unknown Error"
                    )
                }.collect {
                    // Only the driver and pickup fields are carried into the UI model.
                    orderDetailsStateRef.value = TrackDriverOrderDetailsState(
                        orderDetailsResponse = UiTrackDriverOrderDetails(
                            it.driverId,
                            it.driverName,
                            it.driverMobile,
                            it.pickupLocationX,
                            it.pickupLocationY
                        )
                    )
                }
        }
    }

    fun getDriverDetails(orderId: String) {
        viewModelScope.launch(mainDispatcher) {
            repository.getDriverDetails(orderId = orderId)
                .onStart {
                    driverDetailsStateRef.value = DriverDetailsState(isLoading = true)
                }.catchError { error ->
                    driverDetailsStateRef.value = DriverDetailsState(
                        error = error.message ?: "Unknown Error"
                    )
                }.collect {
                    // Maps each response field one to one into UiDriverDetails.
                    driverDetailsStateRef.value = DriverDetailsState(
                        driverDetails = UiDriverDetails(
                            it.platNumber,
                            it.brand,
                            it.driverId,
                            it.isBike,
                            it.orderStatus,
                            it.driverMobile,
                            it.driverName
                        )
                    )
                }
        }
    }

    /**
     * Collection starts at once; it stays null until the local user source emits, and
     * getContactPhone then falls back to an empty string.
     */
    private val userState = localUserSource.user.stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * Prefers the server contact and falls back to the stored user's mobile: with no contact
     * loaded and a user mobile of "0501", it returns "0501".
     */
    fun getContactPhone(): String {
        val localMobile = userState.value?.mobile.orEmpty()
        // isNullOrEmpty covers both a missing orderContact and an empty data string.
        return if (orderContactStateRef.value.orderContact?.data.isNullOrEmpty()) {
            localMobile
        } else {
            orderContactStateRef.value.orderContact?.data.orEmpty()
        }
    }

    val trackInfoState = _trackInfoState.asStateFlow()

    /**
     * Each call starts a new loop and replaces the driverLocationJob reference.
     */
    fun trackDriverLocation(orderId: Int) {
        // Polls the driver's location while the scope is active
        driverLocationJob = viewModelScope.launch(ioDispatcher) {
            while (isActive) {
                // catchError handles a failed fetch inside the flow, so the while loop keeps
                // running and tries again after the delay.
                repository.getDriverTopLocation(orderId, 1).onStart {
                }.catchError { error ->
                    driverLocationStateRef.value = DriverLocationState(error = error.message.orEmpty())
                }.collect { response ->
                    val ui = UiDriverLocationResponse(
                        response.locations.map { location ->
                            UiDriverLocationData(location.driverId, location.lat, location.lon)
                        }
                    )
                    // An empty locations list gives 0.0, 0.0 as the current point.
                    val currentLat = ui.locations.firstOrNull()?.lat ?: 0.0
                    val currentLng = ui.locations.firstOrNull()?.lon ?: 0.0
                    // Before the first fix the previous point is taken as 0.0, 0.0, so the first
                    // real position is almost always far enough away to be published.
                    val previousLat = driverLocationStateRef.value.location?.lat ?: 0.0
                    val previousLng = driverLocationStateRef.value.location?.lon ?: 0.0

                    // Both points are wrapped in Location objects so that distanceTo can give the
                    // distance in metres between them.
                    val currentLocation = Location("").apply {
                        latitude = currentLat
                        longitude = currentLng
                    }
                    val previousLocation = Location("").apply {
                        latitude = previousLat
                        longitude = previousLng
                    }
                    // Only publish a new location once the driver moved at least one metre
                    if (currentLocation.distanceTo(previousLocation) >= 1.0) {
                        // Only the first location in the response is stored; any others are
                        // ignored.
                        ui.locations.firstOrNull()?.let { latest ->
                            driverLocationStateRef.value = DriverLocationState(
                                location = latest
                            )
                        }
                    }
                }
                // The wait starts after the fetch finishes, so each cycle takes five seconds plus
                // the request time.
                delay(5000L)
            }
        }
    }
}
