/*
 * Shows a map with bottom sheets where the user picks, saves or deletes delivery addresses, then
 * hands the choice back to the caller. MapScreen only forwards its arguments to
 * LocationsBottomSheet, which holds the shared state: the last chosen address, the address being
 * saved, the web page flag and three sheet states. A current location fix, a picked saved address
 * or the result of the location settings prompt all land in lastSavedAddressState. Each exit path
 * ends in one of two ways: the list is refreshed and the main sheet reopens, or the address list
 * and an AddressState go to onDeliverHereClicked. Effects load the locations when the screen
 * enters composition and reopen the main sheet whenever the save sheet hides.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PermissionsServiceImpl
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel
import net.fendevik.core.location.presentation.ui.saveNewAddress.SaveNewAddressBottomSheet
import net.fendevik.core.location.presentation.ui.saveNewAddress.SavedAddressesBottomSheet
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.ui.language.extensions.getAppLanguage
import net.fendevik.core.ui.webView.legacy.WebPageView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Public entry point that adds nothing of its own; LocationsBottomSheet gets its view models from
 * Koin through its default arguments.
 */
@Composable
fun MapScreen(
    initialAddress: AddressState = AddressState(),
    isOrderFlow: Boolean,
    restaurantOrderInfo: MapsRestaurantOrderInfo?,
    isRestaurantFlow: Boolean,
    showDeliverHere: Boolean = true,
    isSheetOpen: MutableState<Boolean> = mutableStateOf(false),
    onDismiss: () -> Unit,
    onDeliverHereClicked: (List<UiAddress>, AddressState) -> Unit,
) {
    LocationsBottomSheet(
        initialAddress = initialAddress,
        isOrderFlow = isOrderFlow,
        restaurantOrderInfo = restaurantOrderInfo,
        isRestaurantFlow = isRestaurantFlow,
        showDeliverHere = showDeliverHere,
        isSheetOpen = isSheetOpen,
        onDismiss = onDismiss,
        onDeliverHereClicked = onDeliverHereClicked
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LocationsBottomSheet(
    initialAddress: AddressState = AddressState(),
    isOrderFlow: Boolean,
    restaurantOrderInfo: MapsRestaurantOrderInfo?,
    isRestaurantFlow: Boolean,
    showDeliverHere: Boolean = true,
    isSheetOpen: MutableState<Boolean> = mutableStateOf(false),
    onDismiss: () -> Unit,
    onDeliverHereClicked: (List<UiAddress>, AddressState) -> Unit,
    viewModel: LocationsViewModel = koinViewModel(),
    baseMapsViewModel: BaseMapsViewModel = koinViewModel()
) {
    // Both values are collected with the lifecycle, so updates pause while the screen is below
    // STARTED; the login flag goes to the sheet content and the token to the web page.
    val isLoggedInState by viewModel.isUserLoggedInState.collectAsStateWithLifecycle()
    val accessToken by viewModel.accessTokenState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // Seeded from initialAddress only on first composition, because remember has no key; a later
    // initialAddress from the caller does not replace it.
    val lastSavedAddressState = remember { mutableStateOf(initialAddress) }
    // The address shown in the save sheet; it is reset to an empty AddressState on both save and
    // cancel.
    val selectedAddress = remember { mutableStateOf(AddressState()) }
    val saveNewAddressSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val savedAddressesSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The main sheet starts expanded, so the user sees the address options before the map.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Expanded
        )
    )
    val context = LocalContext.current
    // The cast requires that the composable is hosted directly in an Activity; any other Context
    // type throws ClassCastException here.
    val activity = context as Activity
    val locationService = koinInject<LocationService>()
    val networkConfig = koinInject<NetworkConfig>()
    val showWebPage = remember { mutableStateOf(false) }


    // Receives the result of the location settings resolution launched from the current location
    // button; on RESULT_OK it asks for a fix again and stores it in lastSavedAddressState, and any
    // other result is only logged.
    val resultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                locationService.getCurrentLocation(
                    context,
                ) { location ->
                    lastSavedAddressState.value = AddressState(
                        latLng = BaseLatLng(
                            latitude = location.latitude,
                            longitude = location.longitude,
                        ),
                    )
                }

            } else {
                Timber.d("appDebug: Denied")
            }
        }

    // Keyed on the target value, so this runs each time the save sheet starts a move; it reopens
    // the main sheet only when the save sheet is heading to Hidden and the saved addresses sheet
    // is not taking over by expanding.
    LaunchedEffect(saveNewAddressSheetState.targetValue) {
        if (saveNewAddressSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            if (savedAddressesSheetState.targetValue != ModalBottomSheetValue.Expanded) {
                scaffoldState.bottomSheetState.expand()
            }
        }
    }

    // The Unit key makes this run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getLocations()
    }

    // Addresses

    LaunchedEffect(key1 = viewModel.deleteAddressState) {
        // collectLatest cancels the handling of an earlier delete result when a newer one arrives,
        // so only the latest result is fully shown.
        viewModel.deleteAddressState.collectLatest { state ->
            showDeleteAddressResult(
                context = context, deleteAddressState = state
            )
        }

    }

    // The same array drives the floating button's permission request and the isPermissionAllowed
    // check below.
    val permissionRequired = remember {
        mutableStateOf(
            arrayOf(
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION
            )
        )
    }

    // The web page covers the screen while the flag is set. When latLng is null, the latitude and
    // longitude are passed as the text "null", since toString is called on a null Double.
    if (showWebPage.value) {
        val isArabicLanguage = context.getAppLanguage()
        WebPageView(
            url = networkConfig.bahrainAddAddressUrl,
            isBahrainClient = true,
            showCloseButton = true,
            latitude = lastSavedAddressState.value.latLng?.latitude.toString(),
            longitude = lastSavedAddressState.value.latLng?.longitude.toString(),
            currentLanguage = isArabicLanguage.code,
            accessToken = accessToken?.accessToken ?: "",
            dismiss = { showWebPage.value = false },
            onLoadingChange = { isSuccess ->
                if (isSuccess) {
                    // After a successful load in the restaurant flow, the list is fetched again
                    // and the main sheet expands, so the new address appears in place.
                    if (isRestaurantFlow) {
                        coroutineScope.launch {
                            viewModel.getLocations()
                            scaffoldState.bottomSheetState.expand()
                        }
                    } else {
                        // Outside the restaurant flow, a successful load ends the screen's job by
                        // handing back the current list and the last chosen address.
                        onDeliverHereClicked(viewModel.locationsState.value.locations, lastSavedAddressState.value)
                    }
                }
            },
            onCloseClick = { showWebPage.value = false }
        )
    }





    // The 50 dp peek height keeps a strip of the collapsed sheet visible above the map; the
    // floating button hosts the location permission and current location control.
    BottomSheetScaffold(
        sheetContent = {
            SheetContent(
                baseMapsViewModel = baseMapsViewModel,
                isRestaurantFlow = isRestaurantFlow,
                viewModel = viewModel,
                scaffoldState = scaffoldState,
                savedAddressesSheetState = savedAddressesSheetState,
                isSheetOpen = isSheetOpen,
                isLoggedInState = isLoggedInState,
                saveNewAddressSheetState = saveNewAddressSheetState,
                addressState = lastSavedAddressState,
                coroutineScope = coroutineScope,
                selectedAddress = selectedAddress,
                onDeliverHereClicked = onDeliverHereClicked,
                showDeliverHere = showDeliverHere,
                showWebPage = showWebPage
            )
        },
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topEnd = 36.dp, topStart = 36.dp),
        sheetElevation = 5.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        sheetPeekHeight = 50.dp,
        floatingActionButton = {
            LocationPermissionContent(
                locationService, activity, permissionRequired, resultLauncher, lastSavedAddressState
            )
        },
    ) {

        // The map body shares lastSavedAddressState and the scaffold state, so a pick made
        // elsewhere moves the map and the map can expand the sheet.
        BodyContent(
            isOrderFlow = isOrderFlow,
            onDismiss = onDismiss,
            lastSavedAddressState = lastSavedAddressState,
            initialAddress = initialAddress,
            restaurantOrderInfo = restaurantOrderInfo,
            scaffoldState = scaffoldState,
            coroutineScope = coroutineScope
        )

    }

    // Read during composition and passed as locationsList to the saved addresses sheet.
    val locations = viewModel.locationsState.value.locations

    // Checked again on every recomposition, so the current location button appears once permission
    // is granted and the screen recomposes.
    val isPermissionAllowed = PermissionsServiceImpl().checkPermissions(
        context = activity,
        permissions = permissionRequired.value
    )

    SaveNewAddressBottomSheet(
        modalBottomSheetState = saveNewAddressSheetState,
        latLng = selectedAddress.value.latLng,
        address = selectedAddress.value,
        onSaveLocationClick = { savedAddress ->
            viewModel.addAddressToUiList(savedAddress)
            selectedAddress.value =
                AddressState()
            coroutineScope.launch { saveNewAddressSheetState.hide() }
            if (isRestaurantFlow) {
                // In the restaurant flow, only an order flow pushes the saved address into the
                // shared maps view model; in both cases the saved addresses sheet is closed.
                if (isOrderFlow) {
                    baseMapsViewModel.setAddressStateFromAddress(savedAddress)
                }
                coroutineScope.launch { savedAddressesSheetState.hide() }
            }else{
                // Outside the restaurant flow this passes lastSavedAddressState, not savedAddress,
                // together with the list as it stands now.
                onDeliverHereClicked(viewModel.locationsState.value.locations, lastSavedAddressState.value)
            }
        },
        onCancel = {
            coroutineScope.launch { saveNewAddressSheetState.hide() }
            selectedAddress.value = AddressState()
        }
    )

    SavedAddressesBottomSheet(
        modalBottomSheetState = savedAddressesSheetState,
        onHideSheet = {
            coroutineScope.launch { savedAddressesSheetState.show() }
        },
        onCurrentLocationClicked = {
            locationService.getCurrentLocation(
                activity,
                { intentSenderRequest -> resultLauncher.launch(intentSenderRequest) }
            ) { location ->
                coroutineScope.launch { savedAddressesSheetState.hide() }
                // A fresh fix skips the sheets and delivers at once with coordinates only; if the
                // location service needs a settings change, it launches resultLauncher, whose
                // result is handled at the top.
                onDeliverHereClicked(
                    viewModel.locationsState.value.locations,
                    AddressState(
                        latLng = BaseLatLng(
                            latitude = location.latitude,
                            longitude = location.longitude,
                        ),
                    )
                )
            }
        },
        onSelectedLocationClicked = { address ->
            val addressText = address.address ?: ""
            val name = address.name ?: ""
            // Prefer the saved address coordinates, fall back to the last known position
            val latLng = if (address.latitude != null && address.longitude != null) {
                // Both values are checked for null just above, so the assertions cannot fail here;
                // for example, a saved address with a latitude but no longitude falls back to the
                // last known position.
                BaseLatLng(address.latitude!!.toDouble(), address.longitude!!.toDouble())
            } else {
                // The fallback may itself be null when no address has been chosen yet, and the new
                // AddressState then carries no coordinates.
                lastSavedAddressState.value.latLng
            }
            val addressId = address.addressId ?: ""
            lastSavedAddressState.value =
                AddressState(latLng, addressText, "", name, false, true, false, false, addressId)
            coroutineScope.launch { savedAddressesSheetState.hide() }
        },
        locationsList = locations,
        isEditButtonShow =
            !isOrderFlow,
        showCurrentLocationButton = isPermissionAllowed,
        onDeleteAddressClicked = {
            deleteSelectedAddress(viewModel, it)
        }
    )
}
