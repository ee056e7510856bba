/*
 * Holds the map screen's state. On creation it resolves the user's home location into a current
 * and a selected address. It re-geocodes the address whenever the marker stops, looks up short
 * addresses, and builds the delivery-charge text. Coroutines launched in viewModelScope write the
 * Compose State holders, and the UI reads them through read-only State views. Delivery charges
 * move along one path: getDeliveryCharge stores the response, setDeliveryAlertMessage copies its
 * amounts into private fields, and showDeliveryAlertIfNeeded formats one of them into
 * deliveryChargeTextMessage. stopJobs cancels the tracked short-address and delivery-charge jobs
 * on pause or stop.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import android.location.Location
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.common.defaultLocation
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.mapper.toBaseLatLng
import net.fendevik.core.location.presentation.ui.mapScreen.mapper.toUi
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * localConfigSource is used only to build fendevikConfig, so it is not kept as a field.
 */
@Suppress("ViewModelForwarding")
class BaseMapsViewModel(
    private val locationRepositoryManager: LocationRepositoryManager,
    private val currencyHelper: CurrencyHelper,
    private val featureFlags: FendevikFeatureFlags,
    private val locationService: LocationService,
    private val ioDispatcher: CoroutineDispatcher,
    localConfigSource: LocalConfigSource,
) : ViewModel() {

    /**
     * Every write replaces the whole SplState, so a loading flag, an error, a response and a
     * resolved location never survive together from different requests.
     */
    private val _splCodeState: MutableState<SplState> =
        mutableStateOf(value = SplState())
    val splCodeState: State<SplState> get() = _splCodeState
    private val _newLocation: MutableState<LatLng?> = mutableStateOf(value = null)
    val newLocation: State<LatLng?> get() = _newLocation
    /**
     * getAddress, getLatLng and setAddressStateFromAddress replace this value;
     * currentAddressStateUpdateHandled changes a flag on the held object instead.
     */
    private val _currentAddress: MutableState<AddressState> =
        mutableStateOf(value = AddressState())
    val currentAddress: State<AddressState> get() = _currentAddress
    private val _currentLatLng: MutableState<BaseLatLng?> = mutableStateOf(null)
    val currentLatLng: State<BaseLatLng?> get() = _currentLatLng
    /**
     * Holds only the short-address job from getAddressByGeoCode. The geocoder job started by
     * getAddress is not kept, so stopJobs cannot cancel it.
     */
    private var getAddressJob: Job? = null
    private val _deliveryChargeState: MutableState<DeliveryChargeState> =
        mutableStateOf(DeliveryChargeState())
    private val deliveryChargeState: State<DeliveryChargeState> get() = _deliveryChargeState
    /**
     * Its addressId is passed to getAddress when the marker stops, so the re-geocoded current
     * address keeps the id of the chosen address.
     */
    val selectedAddress: MutableState<AddressState> = mutableStateOf(AddressState())

    /**
     * Eagerly starts collecting at construction. The value stays null until the first config
     * arrives, and in that time showDeliveryAlertIfNeeded uses 0.0 as the warning threshold.
     */
    val fendevikConfig: StateFlow<FendevikConfig?> = localConfigSource.getConfig().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    private var getDeliveryChargeJob: Job? = null
    /**
     * Set from outside. It is the threshold the normal charge must exceed while the minimum-offer
     * flag is on.
     */
    var deliveryFees: MutableDoubleState = mutableDoubleStateOf(0.0)
    var isOfferNotApplied: MutableState<Boolean> = mutableStateOf(false)
    val isOfferExisted: MutableState<Boolean> = mutableStateOf(false)
    var isFixedAmount: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts as "0". It becomes "" when a response has no data, and otherwise becomes a formatted
     * price.
     */
    val deliveryChargeTextMessage: MutableState<String> =
        mutableStateOf("0")
    /**
     * These amounts persist between responses, so a response that lacks a field leaves the
     * previous value in place.
     */
    private var mNormalDeliveryCharges = 0.0
    private var mDeliveryChargesAfterOffer = 0.0

    init {
        // Starts the home-location lookup as soon as the view model is built.
        getLatLng()
    }

    fun currentAddressStateUpdateHandled() {
        // Sets isUpdated on the object already held rather than assigning a new AddressState.
        _currentAddress.value.isUpdated = false
    }

    /**
     * Builds two Android Location objects with an empty provider name and returns distanceTo, the
     * distance in meters as a Float.
     */
    fun calculateDistance(
        firstLat: Double,
        firstLon: Double,
        secondLat: Double,
        secondLon: Double
    ): Float {
        val userLoc = Location("").apply {
            latitude = firstLat
            longitude = firstLon
        }
        val restaurantLoc = Location("").apply {
            latitude = secondLat
            longitude = secondLon
        }
        return userLoc.distanceTo(restaurantLoc)
    }

    /**
     * Returns null when either argument is null. It returns true only when the flag is exactly
     * true, the distance in km exceeds maxDistance, and an offer exists and is applied. A null
     * maxDistance counts as 0.0, so any positive distance exceeds it. Missing restaurant
     * coordinates become 0.0. Example: maxDistance 5.0, distance 7.2, offer existing and applied
     * gives true.
     */
    fun checkCallDeliveryCharge(
        mapsRestaurantOrderInfo: MapsRestaurantOrderInfo?,
        location: BaseLatLng?
    ): Boolean? {
        if (mapsRestaurantOrderInfo != null && location != null) {
            val restaurantLatLng = BaseLatLng(
                latitude = mapsRestaurantOrderInfo.lat ?: 0.0,
                longitude = mapsRestaurantOrderInfo.lon ?: 0.0
            )

            // Check if user's location falls within maxDistance from the restaurant
            val distance = locationService.calculateDistanceByKM(
                firstLatLng = location,
                secondLatLng = restaurantLatLng
            )
            return if (
                featureFlags.isMinimumOfferAndOrderEnabled() == true &&
                distance > (mapsRestaurantOrderInfo.maxDistance ?: 0.0) &&
                !isOfferMissingOrNotApplied(mapsRestaurantOrderInfo)
            ) {
                true
            } else {
                false
            }
        }
        return null
    }

    private fun getAddress(latitude: Double, longitude: Double, addressId: String?) {
        // The result overwrites _currentAddress, and a null addressId becomes an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            _currentAddress.value =
                locationRepositoryManager.getAddressFromGeocoder(latitude, longitude)
                    .toUi()
                    .copy(addressId = addressId.orEmpty())
        }
    }

    private fun getAddressByGeoCode(target: BaseLatLng) {
        // onStart writes a fresh SplState, which clears any earlier error or response before the
        // first emission. Failures store only their message.
        getAddressJob = viewModelScope.launch(Dispatchers.IO) {
            locationRepositoryManager
                .getSplShortAddress(target)
                .onStart { _splCodeState.value = SplState(isLoading = false) }
                .catchError { _splCodeState.value = SplState(error = it.message) }
                .collect {
                    _splCodeState.value = SplState(splResponse = it.toUi())
                }
        }
    }

    private fun getDeliveryCharges(
        checkDeliveryCharges: Boolean,
        currentDeliveryCharges: Double,
        currency: String
    ): String {
        // When the check fails, zero is formatted in the same currency, so the text never goes
        // empty here.
        return if (checkDeliveryCharges) {
            currentDeliveryCharges.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
        } else {
            0.0.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
        }
    }

    private fun getLatLng() {
        viewModelScope.launch {
            // Falls back to defaultLocation when no home location is stored.
            val userLocation = locationService.getHomeLocation() ?: defaultLocation
            _currentLatLng.value = userLocation.toBaseLatLng()
            val geocoderAddress = locationRepositoryManager.getAddressFromGeocoder(
                latitude = userLocation.latitude,
                longitude = userLocation.longitude
            ).toUi()
            // A stored title or address detail that is not blank wins over the geocoder's. Null or
            // blank values fall back to the geocoder result.
            val addressGeocoder = geocoderAddress.copy(
                addressId = userLocation.addressId ?: "",
                latLng = BaseLatLng(userLocation.latitude, userLocation.longitude),
                fullAddressDetails = userLocation.addressDetails.takeIf { it.isNullOrBlank().not() }
                    ?: geocoderAddress.fullAddressDetails,
                title = userLocation.addressTitle.takeIf { it.isNullOrBlank().not() }
                    ?: geocoderAddress.title
            )
            _currentAddress.value = addressGeocoder
            // The current and selected addresses get the same value, with the stored address id,
            // or "" when there is none.
            selectedAddress.value = addressGeocoder.copy(addressId = userLocation.addressId ?: "")
        }
    }

    private fun isOfferMissingOrNotApplied(
        mapsRestaurantOrderInfo: MapsRestaurantOrderInfo?
    ): Boolean {
        // Null info or null fields count as false. So with isOfferExisted and isOfferNotApplied
        // both null, the result is false and the offer is treated as present and applied.
        return (mapsRestaurantOrderInfo?.isOfferNotApplied ?: false) || (
            mapsRestaurantOrderInfo?.isOfferExisted?.not()
                ?: false
            )
    }

    internal fun setDeliveryAlertMessage() {
        // With the flag on, the normal charge comes from data. With it off, it comes from
        // originalDelivery, but this path still runs only when data is present.
        if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            if (deliveryChargeState.value.deliveryChargeResponse?.data == null) {
                deliveryChargeTextMessage.value = ""
            } else {
                deliveryChargeState.value.deliveryChargeResponse?.data?.let {
                    mNormalDeliveryCharges = it
                }
            }
        } else {
            if (deliveryChargeState.value.deliveryChargeResponse?.data == null) {
                deliveryChargeTextMessage.value = ""
            } else {
                deliveryChargeState.value.deliveryChargeResponse?.originalDelivery?.let {
                    mNormalDeliveryCharges = it
                }
                // discountDelivery is applied after primeDelivery, so it wins when both are
                // present.
                deliveryChargeState.value.deliveryChargeResponse?.primeDelivery?.let {
                    mDeliveryChargesAfterOffer = it
                }
                deliveryChargeState.value.deliveryChargeResponse?.discountDelivery?.let {
                    mDeliveryChargesAfterOffer = it
                }
            }
        }
        // The message is formatted only when data is present; in the other case it was already set
        // to "".
        if (deliveryChargeState.value.deliveryChargeResponse?.data != null) showDeliveryAlertIfNeeded()
    }

    private fun showDeliveryAlertIfNeeded() {
        // Requires a stored response that has a currency. If either is null, this throws.
        val currency = deliveryChargeState.value.deliveryChargeResponse?.currency!!
        // Flag on: the charge is compared with deliveryFees. Example: a charge of 15 with fees of
        // 10 shows 15, while a charge of 8 shows the formatted zero. Flag off: the charge is
        // compared with the config's maxDeliveryPriceWithNoWarning, where null means 0.0, so any
        // positive charge is shown.
        val deliveryCharges = if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            val checkDeliveryCharges = mNormalDeliveryCharges > deliveryFees.doubleValue
            getDeliveryCharges(
                checkDeliveryCharges,
                mNormalDeliveryCharges,
                currency
            )
        } else {
            val checkDeliveryCharges =
                mNormalDeliveryCharges > (fendevikConfig.value?.maxDeliveryPriceWithNoWarning ?: 0.0)
            getDeliveryCharges(
                checkDeliveryCharges,
                mNormalDeliveryCharges,
                currency
            )
        }
        deliveryChargeTextMessage.value = deliveryCharges
    }

    fun getDeliveryCharge(branchId: Int?, location: BaseLatLng, subTotal: Double) {
        // Replaces the stored job reference without cancelling the earlier job.
        getDeliveryChargeJob = viewModelScope.launch(ioDispatcher) {
            locationRepositoryManager
                .getDeliveryCharge(
                    branchId = branchId,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    subTotal = subTotal
                )
                .onStart {
                    _deliveryChargeState.value =
                        DeliveryChargeState(isLoading = false)
                }
                .catchError {
                    // An error replaces the state but leaves deliveryChargeTextMessage at its
                    // previous text.
                    _deliveryChargeState.value = DeliveryChargeState(error = it.message)
                }.collect {
                    // Each emission stores the response first, because setDeliveryAlertMessage
                    // reads it back from deliveryChargeState.
                    _deliveryChargeState.value =
                        DeliveryChargeState(deliveryChargeResponse = it.toUi())
                    setDeliveryAlertMessage()
                }
        }
    }

    suspend fun getFendevikConfigBasedOnLocation(target: BaseLatLng) {
        // The caller suspends until the fetch finishes. Emitted values are discarded and errors
        // are swallowed by the empty handler.
        viewModelScope.launch(Dispatchers.IO) {
            locationRepositoryManager
                .getFendevikConfig(target.latitude, target.longitude)
                .catchError { }
                .collect()
        }.join()
    }

    /**
     * Returns the launched Job. Its state changes only when the response is ok and both
     * coordinates are non-empty; otherwise the state stays at the onStart value.
     */
    fun getLocationBySplCode(shortAddress: String) = viewModelScope.launch(Dispatchers.IO) {
        locationRepositoryManager
            .getSplShortAddress(shortAddress = shortAddress)
            .onStart { _splCodeState.value = SplState(isLoading = false) }
            .catch { _splCodeState.value = SplState(error = it.message) }
            .collect {
                val response = it.toUi()
                val lat = response.data.latitude
                val lng = response.data.longitude
                if (response.ok && lat.isNullOrEmpty().not() && lng.isNullOrEmpty().not()) {
                    _splCodeState.value = SplState(
                        splLocation = BaseLatLng(
                            latitude = lat!!.toDouble(),
                            longitude = lng!!.toDouble()
                        )
                    )
                }
            }
    }

    /**
     * Passes the address-form flag through unchanged, including null.
     */
    fun isBahrainUser(): Boolean? = featureFlags.isGetAddressFormEnabled()

    fun onMarkerStoppedMoving(target: BaseLatLng) {
        // Starts two requests side by side: a geocoded address that keeps the selected id, and a
        // short-address lookup for the same point.
        getAddress(target.latitude, target.longitude, selectedAddress.value.addressId)
        getAddressByGeoCode(target)
    }

    /**
     * Follows the map screen's lifecycle: when the screen pauses or stops, the running address and
     * delivery-charge requests are stopped.
     */
    fun observeLifecycle(event: Lifecycle.Event) {
        when (event) {
            // Every other event is ignored, and resuming does not restart the stopped requests.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> stopJobs()
            else -> Unit
        }
    }

    /**
     * Re-applies the cart restaurant's offer values the order screen has set here (deliveryFees,
     * isOfferNotApplied...) to the delivery-charge response already held, so the shown charge text
     * follows them. Without a held response there is nothing to refresh.
     */
    fun getCartRestaurant() {
        if (deliveryChargeState.value.deliveryChargeResponse != null) setDeliveryAlertMessage()
    }

    fun stopJobs() {
        // Only jobs that are still active are cancelled; the getAddress and getLatLng launches are
        // not tracked here.
        _newLocation.value = null
        if (getAddressJob?.isActive == true) getAddressJob?.cancel()
        if (getDeliveryChargeJob?.isActive == true) getDeliveryChargeJob?.cancel()
    }

    // A valid short address has exactly four digits and four letters.
    fun validateShortAddress(s: String): Boolean {
        var digits = 0
        var letters = 0

        // Other characters, such as spaces or dashes, are not counted. So "AB-CD 1234" passes,
        // while "12345ABCD" fails with five digits.
        for (i in s.indices) {
            if (s[i].isDigit()) {
                digits++
            }
            if (s[i].isLetter()) {
                letters++
            }
        }
        return digits == 4 && letters == 4
    }

    fun setAddressStateFromAddress(address: UiAddress) {
        // Unconfined runs on the caller's thread until the first suspension. After that, the
        // writes happen wherever the geocoder call resumes.
        viewModelScope.launch(Dispatchers.Unconfined) {
            // Missing or non-numeric coordinates fall back to 0.0 here, as in the location fields
            // below.
            val currentAddressDetails = locationRepositoryManager.getAddressFromGeocoder(
                latitude = address.latitude?.toDoubleOrNull() ?: 0.0,
                longitude = address.longitude?.toDoubleOrNull() ?: 0.0,
            ).copy(addressId = address.addressId ?: "").toUi()
            // A blank name, address or city from the argument falls back to the geocoder's value.
            // The current and selected addresses get identical fields.
            _currentAddress.value = currentAddressDetails.copy(
                latLng = BaseLatLng(
                    address.latitude?.toDoubleOrNull() ?: 0.0,
                    address.longitude?.toDoubleOrNull() ?: 0.0
                ),
                fullAddressDetails = address.address?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.fullAddressDetails,
                cityName = address.city?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.cityName,
                title = address.name?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.title,
                addressId = address.addressId ?: ""
            )
            selectedAddress.value = currentAddressDetails.copy(
                latLng = BaseLatLng(
                    address.latitude?.toDoubleOrNull() ?: 0.0,
                    address.longitude?.toDoubleOrNull() ?: 0.0
                ),
                fullAddressDetails = address.address?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.fullAddressDetails,
                cityName = address.city?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.cityName,
                title = address.name?.takeIf { it.isNotBlank() }
                    ?: currentAddressDetails.title,
                addressId = address.addressId ?: ""
            )
        }
    }
}
