/*
 * Renders the delivery-information step of the order flow. It shows a map for picking a drop-off
 * point, a row of delivery options, an optional scheduling panel and delivery charge or offer
 * warnings, then sends the user to checkout. DeliveryInfoScreen only forwards to
 * DeliveryInfoScreenContent, which gets three Koin view models and collects the cart restaurant,
 * subtotal and access token as lifecycle-aware state. The selected option index lives in the
 * confirm-location view model. It is preselected from the cart's order type, changed by
 * onDeliveryTypeSelected and set back to 0 on each checkout path. On deliver-here, users for whom
 * isBahrainUser is true and whose point is not a known location first see an address web page;
 * everyone else goes straight to checkout.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.ui.mapScreen.MapScreen
import net.fendevik.core.location.presentation.ui.mapScreen.RememberLifecycleEvent
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.core.ui.language.extensions.getAppLanguage
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.webView.legacy.WebPageView
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import net.fendevik.feature.order.core.theme.blue
import net.fendevik.feature.order.core.theme.teal
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.RadioButtonRow
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.WarningMessage
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.ConfirmDeliveryLocationViewModel
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.DeliveryInfoNavigationHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point that takes only the navigation callback and leaves the content composable to resolve
 * its view models from its Koin default parameters.
 */
@Composable
fun DeliveryInfoScreen(
    navigationHandler: (DeliveryInfoNavigationHandler) -> Unit
) {
    DeliveryInfoScreenContent(
        navigationHandler = navigationHandler
    )
}

/**
 * Passing any of the three view models replaces its koinViewModel default; otherwise each is
 * resolved from the current view model store owner.
 */
@Composable
fun DeliveryInfoScreenContent(
    deliveryLocationViewModel: ConfirmDeliveryLocationViewModel = koinViewModel(),
    locationsViewModel: LocationsViewModel = koinViewModel(),
    mapsViewModel: BaseMapsViewModel = koinViewModel(),
    navigationHandler: (DeliveryInfoNavigationHandler) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and the cart value can be null until
    // getCartRestaurant delivers one, so every read below guards against null.
    val cartRestaurantState = deliveryLocationViewModel.cartRestaurant.collectAsStateWithLifecycle()
    val accessTokenState = locationsViewModel.accessTokenState.collectAsStateWithLifecycle()
    val subTotal = deliveryLocationViewModel.subTotal.collectAsStateWithLifecycle()
    // Declared without a value and assigned exactly once below, from a remember keyed on the cart
    // and the subtotal.
    val mapsRestaurantOrderInfo: MutableState<MapsRestaurantOrderInfo>
    var context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val event = RememberLifecycleEvent()
    // Built once and kept across recompositions; only two labels exist, so the row offers indices
    // 0 and 1 while the helpers below also handle index 2.
    val deliveryTypes = remember {
        listOf(
            context.getString(R.string.lbl_deliver_now),
            context.getString(R.string.lbl_schedule_order)
        )
    }
    // The same flag is handed to MapScreen as isSheetOpen and to DeliveryTypeSheet, so both read
    // and write one sheet-open value.
    val showBottom = remember {
        mutableStateOf(false)
    }
    // Drives the AnimatedVisibility of DeliveryScheduleSheet and is changed only by
    // onDeliveryTypeSelected.
    val isScheduledOrder = remember {
        mutableStateOf(false)
    }

    // Remembers the view model's state holder itself rather than its current value, so later reads
    // of .value see whatever the view model has written there since.
    val selectedAddressState = remember {
        mapsViewModel.selectedAddress
    }
    val hapticFeedback = LocalHapticFeedback.current
    // This is the view model's own index holder, so the preselection here and the write in
    // onDeliveryTypeSelected update the same state.
    var selectedIndex = remember {
        deliveryLocationViewModel.selectedIndex
    }
    // Text shared by DeliveryScheduleSheet and DeliveryTypeSheet, starting empty.
    val scheduleTime = remember {
        mutableStateOf("")
    }
    // Controls whether WebPageView is composed inside the Box.
    val showWebPageScreen = remember {
        mutableStateOf(false)
    }
    // Set together with showWebPageScreen from the picked point and read again when the web page
    // reports success; stays 0.0 until that first happens.
    val latitudeWebPage = remember {
        mutableDoubleStateOf(0.0)
    }
    val longitudeWebPage = remember {
        mutableDoubleStateOf(0.0)
    }
    // One sheet state is shared by the modal layout at the end and by both sheet composables,
    // which receive the coroutine scope to show or hide it.
    val addressResolutionSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The chosen schedule time, written through DeliveryTypeSheet; null means none chosen, which
    // the deliver-here handler rejects while option 1 is selected.
    val selectedScheduledTime = remember {
        mutableStateOf<Long?>(null)
    }


    // The effect restarts for each new lifecycle event and cancels any run still in progress;
    // within one run the steps execute in order, so the maps view model sees the event before
    // syncDeliveryInfoState runs. Creating or resuming the screen reloads the subtotal and the
    // cart restaurant.
    LaunchedEffect(event) {
        mapsViewModel.observeLifecycle(event)
        syncDeliveryInfoState(mapsViewModel, event, deliveryLocationViewModel, subTotal, cartRestaurantState)
        if (
            event == Lifecycle.Event.ON_CREATE ||
            event == Lifecycle.Event.ON_RESUME
        ) {
            deliveryLocationViewModel.updateSubTotal()
            mapsViewModel.getCartRestaurant()
        }
    }
    // remember is keyed on the cart and subtotal, so this snapshot is rebuilt whenever either
    // changes. isOfferNotApplied is true when the
    // offer's minimum order exceeds the subtotal: minimumOrder 50.0 with subTotal 30.0 gives true.
    // A missing offer counts as 0.0, which gives false for any non-negative subtotal.
    mapsRestaurantOrderInfo = remember(cartRestaurantState.value, subTotal.value) {
        val cartItem = cartRestaurantState.value
        mutableStateOf(
            MapsRestaurantOrderInfo(
                branchId = cartItem?.branchId,
                lat = cartItem?.lat,
                lon = cartItem?.lon,
                maxDistance = cartItem?.deliveryOffer?.maxDistance,
                subTotal = subTotal.value,
                isOfferNotApplied = (cartItem?.deliveryOffer?.minimumOrder ?: 0.0) > subTotal.value,
                isOfferExisted = cartItem?.deliveryOffer != null,
                isFixedAmount = cartItem?.deliveryOffer?.isFixedAmount == true
            )
        )
    }
    // Recomputed on every recomposition from the current order snapshot and the map's current
    // address; the result is nullable and is read as false where the warning is shown.
    val isDeliveryChargeAllowed = mapsViewModel.checkCallDeliveryCharge(
        mapsRestaurantOrderInfo.value,
        mapsViewModel.currentAddress.value.latLng
    )

    // Box children below are stacked in declaration order, so the options column draws over the
    // map and the map draws over the web page when both are present.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action emits only NavigateBack and changes no local state.
        FendevikCenterAlignedAppBar(
            title = stringResource(net.fendevik.feature.order.R.string.lbl_delivery_info),
            onNavigationClick = {
                navigationHandler.invoke(
                    DeliveryInfoNavigationHandler.NavigateBack
                )
            }
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            if (showWebPageScreen.value) {
                // The address page's success callback (onLoadingChange of the Bahrain client)
                // acts only when its argument is true. Both dismiss and close just hide the page.
                WebPageView(
                    modifier = Modifier.fillMaxSize(),
                    url = "https://bh-address.example/",
                    isBahrainClient = true,
                    latitude = latitudeWebPage.doubleValue.toString(),
                    longitude = longitudeWebPage.doubleValue.toString(),
                    currentLanguage = context.getAppLanguage().code,
                    accessToken = accessTokenState.value?.accessToken ?: "",
                    dismiss = {
                        showWebPageScreen.value = false
                    },
                    onLoadingChange = {
                        if (it) {
                            // getLocations runs in the screen's scope; invokeOnCompletion fires
                            // once that job ends, whether it finished, failed or was cancelled. It
                            // then looks for a stored address at the web page's coordinates, and
                            // if none matches nothing else happens.
                            coroutineScope.launch {
                                locationsViewModel.getLocations()
                            }.invokeOnCompletion {
                                locationsViewModel.getAddressFromList(
                                    latitudeWebPage.doubleValue,
                                    longitudeWebPage.doubleValue
                                )?.let { address ->
                                    mapsViewModel.setAddressStateFromAddress(address = address)
                                    // The checkout address is read back from selectedAddressState
                                    // after setAddressStateFromAddress and copied field by field
                                    // into a new UiAddressState.
                                    cartRestaurantState.value?.let { cartRestaurant ->
                                        navigationHandler.invoke(
                                            DeliveryInfoNavigationHandler.NavigateToCheckout(
                                                restaurant = cartRestaurant,
                                                address = UiAddressState(
                                                    latLng = selectedAddressState.value.latLng,
                                                    fullAddressDetails = selectedAddressState.value.fullAddressDetails,
                                                    cityName = selectedAddressState.value.cityName,
                                                    title = selectedAddressState.value.title,
                                                    showDeliverHereSheet = selectedAddressState.value.showDeliverHereSheet,
                                                    hasTitle = selectedAddressState.value.hasTitle,
                                                    isUpdated = selectedAddressState.value.isUpdated,
                                                    isCurrentAddress = selectedAddressState.value.isCurrentAddress,
                                                    addressId = selectedAddressState.value.addressId
                                                ),
                                                selectedScheduleDateTime = selectedScheduledTime.value,
                                                customerComment = deliveryLocationViewModel.customerComment
                                            )
                                        )
                                    }
                                    // The index goes back to 0 even when the cart is null and no
                                    // navigation took place.
                                    selectedIndex.intValue = 0
                                }
                            }
                        }
                    },
                    onCloseClick = {
                        showWebPageScreen.value = false
                    }
                )
            }
            // The map gets the keyed order snapshot and the shared sheet flag; its dismiss
            // callback does nothing here.
            MapScreen(
                initialAddress = selectedAddressState.value,
                isOrderFlow = true,
                restaurantOrderInfo = mapsRestaurantOrderInfo.value,
                isRestaurantFlow = true,
                isSheetOpen = showBottom,
                onDismiss = {},
                onDeliverHereClicked = { savedAddresses, selectedAddress ->
                    lateinit var responsibleAddressState: UiAddressState
                    selectedAddress.latLng?.let { latLng ->
                        // Reuse a saved address lying within 10 meters of the picked point
                        val responsiblePickAddressExist =
                            savedAddresses.firstOrNull { addressItem ->
                                val addressLatitude = addressItem.latitude!!.toDouble()
                                // The non-null assertions make any saved address without
                                // coordinates throw during this search.
                                val addressLongitude = addressItem.longitude!!.toDouble()
                                // The Location objects, with a blank provider, are used only for
                                // distanceTo, which returns meters. Two points 0.0001 degrees of
                                // latitude apart are about 11 m apart, so they fall just outside
                                // the 10 m match.
                                Location("").apply {
                                    latitude = addressLatitude
                                    longitude = addressLongitude
                                }.distanceTo(
                                    Location("").apply {
                                        latitude = latLng.latitude
                                        longitude = latLng.longitude
                                    }
                                ) <= 10f
                            }
                        // Assigned in both branches before any read, which the lateinit
                        // declaration relies on. A saved match keeps the picked latLng and uses
                        // blanks for missing fields; otherwise the geocoder result supplies every
                        // field, including its own latLng.
                        responsibleAddressState =
                            if (responsiblePickAddressExist != null) {
                                UiAddressState(
                                    latLng = latLng,
                                    fullAddressDetails = responsiblePickAddressExist.address
                                        ?: "",
                                    cityName = responsiblePickAddressExist.city ?: "",
                                    title = responsiblePickAddressExist.name ?: "",
                                    isUpdated = true,
                                    addressId = responsiblePickAddressExist.addressId ?: ""
                                )
                            } else {
                                // Called directly inside the click callback, not from a coroutine,
                                // reaching the repository through the use case.
                                val localResponse =
                                    deliveryLocationViewModel.getAddressFromLocationUseCase.locationRepository.getAddressFromGeocoder(
                                        latLng.latitude,
                                        latLng.longitude
                                    )
                                UiAddressState(
                                    latLng = localResponse.latLng,
                                    fullAddressDetails = localResponse.fullAddressDetails,
                                    cityName = localResponse.cityName,
                                    title = localResponse.title,
                                    showDeliverHereSheet = localResponse.showDeliverHereSheet,
                                    hasTitle = localResponse.hasTitle,
                                    isUpdated = localResponse.isUpdated,
                                    isCurrentAddress = localResponse.isCurrentAddress,
                                    addressId = localResponse.addressId
                                )
                            }
                        // The haptic pulse fires before validation, so a tap that is then rejected
                        // still vibrates.
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        // With option 1 chosen and no time picked, only an error toast is shown:
                        // nothing is logged and no navigation happens.
                        if (selectedIndex.intValue == 1 && selectedScheduledTime.value == null) {
                            context.toastError(context.getString(net.fendevik.feature.order.R.string.error_schedule_time_required))
                        } else {
                            // Both analytics events are sent before the branch below, so they are
                            // logged even when the web page is opened instead of checkout.
                            deliveryLocationViewModel.logDeliveryLocationSelectedEvent(
                                latitude = latLng.latitude,
                                longitude = latLng.longitude
                            )
                            deliveryLocationViewModel.logDeliveryOptionSelected(selectedIndex.intValue)
                            // isBahrainUser returns a nullable Boolean and is called twice; this
                            // branch runs only when it returns true, while null and false both go
                            // to the else branch.
                            if (mapsViewModel.isBahrainUser() != null && mapsViewModel.isBahrainUser() != false) {
                                // A known address goes straight to checkout; an unknown one opens
                                // the web page at the picked coordinates, and that page's success
                                // callback later repeats the checkout navigation.
                                if (locationsViewModel.checkIfAddressIsExist(selectedAddress = latLng)) {
                                    cartRestaurantState.value?.let { cartRestaurant ->
                                        navigationHandler.invoke(
                                            DeliveryInfoNavigationHandler.NavigateToCheckout(
                                                restaurant = cartRestaurant,
                                                address = responsibleAddressState,
                                                selectedScheduleDateTime = selectedScheduledTime.value,
                                                customerComment = deliveryLocationViewModel.customerComment
                                            )
                                        )
                                    }
                                    selectedIndex.intValue = 0
                                } else {
                                    // All three values are snapshot state written in one callback,
                                    // so the next composition shows the page with the new
                                    // coordinates.
                                    showWebPageScreen.value = true
                                    latitudeWebPage.doubleValue = latLng.latitude
                                    longitudeWebPage.doubleValue = latLng.longitude
                                }
                            } else {
                                // Same navigation as the known-address branch, with no
                                // address-existence check.
                                cartRestaurantState.value?.let { cartRestaurant ->
                                    navigationHandler.invoke(
                                        DeliveryInfoNavigationHandler.NavigateToCheckout(
                                            restaurant = cartRestaurant,
                                            address = responsibleAddressState,
                                            selectedScheduleDateTime = selectedScheduledTime.value,
                                            customerComment = deliveryLocationViewModel.customerComment
                                        )
                                    )
                                }
                                selectedIndex.intValue = 0
                            }
                        }
                    }
                }
            )
            // Padded overlay column holding the option row, the scheduling panel and the warnings.
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Preselect the delivery option from the cart's order type
                remember(cartRestaurantState.value?.orderType, cartRestaurantState.value?.nowWorking) {
                    cartRestaurantState.value.let {
                        // This runs on first composition and when the cart's order type or working
                        // state changes, before the row below reads the index, and maps
                        // the order type to an option. DeliverNow gives 0, or 1 when the restaurant is not
                        // nowWorking. Pickup gives 2. Any other type, or a null cart, gives 1.
                        when (it?.orderType) {
                            OrderTypes.DeliverNow -> {
                                selectedIndex.intValue = 0
                                if (it?.nowWorking != true) selectedIndex.intValue = 1
                            }

                            OrderTypes.Pickup -> {
                                selectedIndex.intValue = 2
                            }

                            else -> {
                                selectedIndex.intValue = 1
                            }
                        }
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth()
                )
                // The row gets lambdas, so the selected index and each option's enabled flag are
                // read when the row asks for them, not when this call is made.
                RadioButtonRow(
                    modifier = Modifier
                        .height(32.dp)
                        .background(teal),
                    titlesList = deliveryTypes,
                    selectedIndex = { selectedIndex.intValue },
                    itemEnabled = { index -> isOrderTypeEnabled(cartRestaurantState, index) },
                    onItemClick = { index ->
                        onDeliveryTypeSelected(
                            deliveryLocationViewModel,
                            isScheduledOrder,
                            cartRestaurantState,
                            index
                        )
                    }
                )
                // Fades the scheduling panel in or out as isScheduledOrder changes.
                AnimatedVisibility(
                    visible = isScheduledOrder.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    DeliveryScheduleSheet(
                        scheduleTime = scheduleTime,
                        coroutineScope = coroutineScope,
                        sheetState = addressResolutionSheetState
                    )
                }
                Spacer(modifier = Modifier
                    .height(12.dp).fillMaxWidth())
                // Shown only when the restaurant is explicitly not working and scheduling is
                // enabled; the text is the closed message, the next available time and the
                // schedule-only message, separated by spaces.
                if (cartRestaurantState.value?.nowWorking == false && cartRestaurantState.value?.scheduleEnabled == true) {
                    cartRestaurantState.value?.nextAvailableTime.let {
                        WarningMessage(
                            "${stringResource(net.fendevik.feature.order.R.string.msg_restaurant_close)} $it ${stringResource(net.fendevik.feature.order.R.string.msg_add_only_schedule)}"
                        )
                    }
                }
                Spacer(modifier = Modifier
                    .height(12.dp).fillMaxWidth())
                // A null charge result counts as not allowed, and a missing prime flag on the
                // restaurant counts as false.
                ShowWarningMessage(
                    message = mapsViewModel.deliveryChargeTextMessage.value,
                    isChargeAllowed = isDeliveryChargeAllowed ?: false,
                    isPrimeRestaurant = cartRestaurantState.value?.primeRestaurant == true,
                    isPrimeUser = deliveryLocationViewModel.isPrimeState.value
                )
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent =  {DeliveryTypeSheet(showBottom,scheduleTime,selectedScheduledTime,coroutineScope,addressResolutionSheetState)},
        sheetState = addressResolutionSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        ),
        sheetBackgroundColor = Color.White) {
    }
}

/**
 * Picks one of two warnings from a feature flag. With the minimum-offer flag on, a message other
 * than "0" shows the minimum-offer content only while the charge is allowed. Otherwise the charge
 * warning shows unless the message is "0" or both the restaurant and the user are prime: for a
 * message of "0.5", a prime restaurant with a prime user hides it, and a prime restaurant with a
 * non-prime user shows it.
 */
@Composable
fun ShowWarningMessage(
    message: String,
    isChargeAllowed: Boolean,
    isPrimeRestaurant: Boolean,
    isPrimeUser: Boolean
) {
    // The flags object is injected on each call, and a null isMinimumOfferAndOrderEnabled takes
    // the else branch just like false.
    val featureFlags = koinInject<FendevikFeatureFlags>()

    if (featureFlags.isMinimumOfferAndOrderEnabled == true) {
        if (message != "0") {
            AnimatedVisibility(visible = isChargeAllowed) {
                MinimumOfferWarningContent(message = message)
            }
        }
    } else {
        val shouldShowDeliveryChargeWarning =
            message != "0" &&
                    !(isPrimeRestaurant && isPrimeUser)

        AnimatedVisibility(visible = shouldShowDeliveryChargeWarning) {
            DeliveryChargeWarningContent(message = message)
        }
    }
}

/**
 * Checks if a specific delivery option is enabled for the current restaurant.
 *
 * * 0: "Deliver Now"
 * * 1: "Schedule Order"
 * * 2: "Pickup Order"
 *
 * @param cartRestaurantState The currently selected restaurant's configuration.
 * @param index The index of the delivery option to validate.
 * @return `true` if the restaurant configuration enables the delivery option or the
 * index is none of the above; `false` otherwise.
 */
private fun isOrderTypeEnabled(
    cartRestaurantState: State<UiCartRestaurant?>,
    index: Int
): Boolean {
    // A null cart makes options 0 to 2 disabled, because each check compares against true.
    val selectedRestaurant = cartRestaurantState.value

    // Example: a restaurant with nowWorking false and scheduleEnabled true gives false for index 0
    // and true for index 1.
    val isEnabled = when (index) {
        0 -> selectedRestaurant?.nowWorking == true
        1 -> selectedRestaurant?.scheduleEnabled == true
        2 -> selectedRestaurant?.pickupEnabled == true
        else -> true
    }

    return isEnabled
}

/**
 * Handles a tap in the option row by setting the cart's delivery type, the shared index and the
 * scheduling flag in that order.
 */
private fun onDeliveryTypeSelected(
    deliveryLocationViewModel: ConfirmDeliveryLocationViewModel,
    isScheduledOrder: MutableState<Boolean>,
    cartRestaurantState: State<UiCartRestaurant?>,
    index: Int
) {
    // Indices 0 and 1 both give "H"; index 2 and any other value give "P".
    val deliveryType = when (index) {
        0 -> "H"
        1 -> "H"
        2 -> "P"
        else -> "P"
    }

    // Writes the property on the current cart object directly; with no cart loaded, nothing is
    // written.
    cartRestaurantState.value?.let { selectedRestaurant ->
        selectedRestaurant.deliveryType = deliveryType
    }

    // Writes straight to the view model's holder, the same one the screen remembers as
    // selectedIndex, so the row redraws with the new choice.
    deliveryLocationViewModel.selectedIndex.intValue = index

    // Only index 1 turns scheduling on; indices 0 and 2 turn it off, and any other index leaves
    // the flag unchanged.
    when (index) {
        0 -> isScheduledOrder.value = false  // Deliver Now
        1 -> isScheduledOrder.value = true   // Schedule Order
        2 -> isScheduledOrder.value = false
    }
}
