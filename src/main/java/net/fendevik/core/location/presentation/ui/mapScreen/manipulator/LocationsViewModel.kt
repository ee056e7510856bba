/*
 * Keeps the map screen's saved addresses and the point the user picked. getLocations loads the
 * list from the repository into a Compose state, and the later lookups search only that in-memory
 * list. They find nothing before the load finishes or after clearLocationsListForReload. A tapped
 * point within 10 metres of a saved address reuses that address; any other point is geocoded and
 * sent to selectedAddress. Deletion reports its progress through a shared flow and removes the
 * item locally only when it succeeds.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.mapper.toUi

class LocationsViewModel(
    private val locationRepositoryManager: LocationRepositoryManager,
    private val ioDispatcher: CoroutineDispatcher,
    localUserSource: LocalUserSource
) : ViewModel() {
    private val _locationsState: MutableState<LocationsState> = mutableStateOf(LocationsState())
    val locationsState: State<LocationsState> = _locationsState

    /**
     * This reads false until the user flow first emits, then true whenever a stored user is
     * present; Eagerly keeps it collected for the view model's whole lifetime.
     */
    val isUserLoggedInState = localUserSource.getUser().map { it != null }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    val accessTokenState: StateFlow<AccessTokenLocal?> = localUserSource.getAccessToken()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * There is no replay or buffer, so a result emitted while nothing is collecting is lost.
     */
    private val _deleteAddressState = MutableSharedFlow<DeleteAddressState>()
    val deleteAddressState: SharedFlow<DeleteAddressState> = _deleteAddressState

    /**
     * Being a StateFlow, a value equal to the current one does not notify collectors again.
     */
    private val _selectedAddress = MutableStateFlow<AddressState?>(null)
    val selectedAddress: StateFlow<AddressState?> = _selectedAddress

    /**
     * The launch is joined, so the caller stays suspended until the address flow completes or
     * fails. If the flow never completes, this call never returns.
     */
    suspend fun getLocations() {
        viewModelScope.launch(ioDispatcher) {
            locationRepositoryManager.getAddresses()
                .onStart {
                    // Each event builds a new LocationsState instead of copying the old one, so
                    // any field not passed takes its constructor default.
                    _locationsState.value = LocationsState(isLoading = true)
                }
                .catchError {
                    // A throwable with a null message becomes an empty error string.
                    _locationsState.value = LocationsState(errorMessage = it.message.orEmpty())
                }
                .collect {
                    _locationsState.value = LocationsState(locations = it.map { item -> item.toUi() })
                }
        }.join()
    }

    /**
     * This runs on the caller's thread, and that includes the geocoder call when no saved address
     * matches.
     */
    fun getDetailedAddress(
        latLng: BaseLatLng
    ) {
        // Check the Addresses if the address exist just return the selected address of the list
        val address = getAddressFromList(
            selectedLatitude = latLng.latitude,
            selectedLongitude = latLng.longitude
        )

        // Example: a tap 8 m from a saved address reuses it, while a tap 12 m away goes to the
        // geocoder. The emitted latLng is the tapped point, not the stored coordinates.
        if (address != null) {
            val addressState = AddressState(
                latLng = latLng,
                fullAddressDetails = address.address.orEmpty(),
                cityName = address.city.orEmpty(),
                addressId = address.addressId.orEmpty(),
                isUpdated = true
            )
            _selectedAddress.tryEmit(addressState)
        } else {
            // Get address by latitude and longitude from Geocoder
            val addressFromGeocoder = locationRepositoryManager.getAddressFromGeocoder(
                latitude = latLng.latitude,
                longitude = latLng.longitude
            ).toUi()
            _selectedAddress.tryEmit(addressFromGeocoder)
        }
    }

    fun addAddressToUiList(address: UiAddress) {
        // adding to the end of the reversed view inserts the address at the start of the list
        _locationsState.value = LocationsState(
            locations = _locationsState.value.locations.toMutableList().apply {
                // Example: [A, B] becomes [address, A, B]. The new state is built from the list
                // alone, so other fields take their defaults.
                asReversed().add(address)
            })
    }

    /**
     * A null point returns false. A saved address with null coordinates throws because of the !!
     * calls.
     */
    fun checkIfAddressIsExist(selectedAddress: BaseLatLng?): Boolean {
        if (selectedAddress != null) {
            // distanceTo gives metres, so this matches at 10 m or less, with the limit included.
            val isExist = locationsState.value.locations.any {
                calculateDistance(
                    firstLat = it.latitude!!.toDouble(),
                    firstLon = it.longitude!!.toDouble(),
                    secondLat = selectedAddress.latitude,
                    secondLon = selectedAddress.longitude
                ) <= 10
            }
            return isExist
        }
        return false
    }

    /**
     * find returns the first match in list order, so where saved addresses lie close together the
     * earliest entry wins.
     */
    fun getAddressFromList(selectedLatitude: Double, selectedLongitude: Double): UiAddress? {
        return locationsState.value.locations.find {
            calculateDistance(
                firstLat = it.latitude!!.toDouble(),
                firstLon = it.longitude!!.toDouble(),
                secondLat = selectedLatitude,
                secondLon = selectedLongitude
            ) <= 10
        }
    }

    private fun calculateDistance(
        firstLat: Double,
        firstLon: Double,
        secondLat: Double,
        secondLon: Double,
    ): Float {
        // The provider string plays no part in distanceTo; only the latitude and longitude set
        // here are used.
        val location1 = Location("").apply {
            latitude = firstLat
            longitude = firstLon
        }
        val location2 = Location("").apply {
            latitude = secondLat
            longitude = secondLon
        }
        return location1.distanceTo(location2)
    }

    fun isCurrentAddressExistInUserAddresses(lon: Double): Boolean {
        // This compares only longitude, by exact Double equality; latitude is ignored.
        return locationsState.value.locations.any {
            it.longitude!!.toDouble() == lon
        }
    }

    fun clearLocationsListForReload() {
        // Lookups against the list return no match until getLocations fills it again.
        _locationsState.value = LocationsState(locations = emptyList())
    }

    fun deleteAddress(address: UiAddress) {
        viewModelScope.launch(ioDispatcher) {
            // A null addressId is sent as an empty string.
            locationRepositoryManager.deleteAddress(address.addressId.orEmpty())
                .onStart {
                    _deleteAddressState.emit(DeleteAddressState(isLoading = true))
                }
                .catchError {
                    _deleteAddressState.emit(
                        DeleteAddressState(
                            deleteResult = false,
                            error = it.message.orEmpty()
                        )
                    )
                }
                .collect {
                    // The delete result is emitted before the local list is updated; a refusal
                    // such as "E" is passed on as the error.
                    _deleteAddressState.emit(
                        DeleteAddressState(
                            deleteResult = it == "S",
                            error = it
                        )
                    )
                    // filterNot removes every entry equal to the given address, not only the first
                    // one.
                    if (it == "S") {
                        _locationsState.value = LocationsState(
                            locations = _locationsState.value.locations.filterNot { item ->
                                item == address
                            }
                        )
                    }
                }
        }
    }
}
