package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.location.domain.core.HmsGmsUtils
import net.fendevik.core.location.presentation.ui.googleMapsScreen.BaseGoogleMaps
import net.fendevik.core.location.presentation.ui.huaweiMapScreen.BaseHuaweiMapsScreen
import net.fendevik.core.location.presentation.ui.mapScreen.core.components.MapHeader
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel

/**
 * The deliver-here sheet of MapScreen: the address the map points at, with the saved-addresses
 * link for a signed-in user who has saved addresses. isSheetOpen follows the sheet's expanded
 * state.
 */
@Composable
internal fun ColumnScope.SheetContent(
    baseMapsViewModel: BaseMapsViewModel,
    isRestaurantFlow: Boolean,
    viewModel: LocationsViewModel,
    scaffoldState: BottomSheetScaffoldState,
    savedAddressesSheetState: ModalBottomSheetState,
    isSheetOpen: MutableState<Boolean>,
    isLoggedInState: Boolean,
    saveNewAddressSheetState: ModalBottomSheetState,
    addressState: MutableState<AddressState>,
    coroutineScope: CoroutineScope,
    selectedAddress: MutableState<AddressState>,
    onDeliverHereClicked: (List<UiAddress>, AddressState) -> Unit,
    showDeliverHere: Boolean,
    showWebPage: MutableState<Boolean>,
) {
    val isLoading = remember { mutableStateOf(false) }
    val isUserLoggedIn = rememberUpdatedState(isLoggedInState)
    LaunchedEffect(scaffoldState.bottomSheetState.isExpanded) {
        isSheetOpen.value = scaffoldState.bottomSheetState.isExpanded
    }
    LocationsBottomSheetContent(
        baseMapsViewModel = baseMapsViewModel,
        selectedAddress = addressState,
        viewModel = viewModel,
        onDeliverHereClicked = { locations, address ->
            isLoading.value = false
            onDeliverHereClicked(locations, address)
        },
        scope = coroutineScope,
        deliverHereSheetScaffoldState = scaffoldState,
        savedAddressesBottomSheetState = savedAddressesSheetState,
        showSavedAddress = viewModel.locationsState.value.locations.isNotEmpty(),
        isConfirmButtonEnabled = showDeliverHere,
        saveNewAddressBottomSheetState = saveNewAddressSheetState,
        isLoading = isLoading,
        isUserLoggedIn = isUserLoggedIn,
        addressToBeSaved = selectedAddress,
        showWebView = showWebPage,
    )
}

/**
 * The map behind MapScreen's sheet, with its header outside the order flow (the order screens have
 * their own app bar). Each address the map settles on replaces lastSavedAddressState; the sheet
 * collapses while the map moves and expands again when it stops.
 */
@Composable
internal fun BodyContent(
    isOrderFlow: Boolean,
    onDismiss: () -> Unit,
    lastSavedAddressState: MutableState<AddressState>,
    initialAddress: AddressState,
    restaurantOrderInfo: MapsRestaurantOrderInfo?,
    scaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        if (!isOrderFlow) {
            MapHeader(onDismiss = onDismiss)
        }
        val onCameraMoving: (Boolean) -> Unit = { isMoving ->
            coroutineScope.launch {
                if (isMoving) collapseDeliverHereSheet(scaffoldState)
                else expandDeliverHereSheet(scaffoldState)
            }
        }
        val selectedLocation = lastSavedAddressState.value.takeIf { it.latLng != null } ?: initialAddress
        // Huawei devices get the HMS map, as LocationServiceImpl picks HMS location for them
        if (HmsGmsUtils.isHuaweiDevice()) {
            BaseHuaweiMapsScreen(
                modifier = Modifier.fillMaxSize(),
                useDefuelFloatingActionBtn = false,
                mapsRestaurantOrderInfo = restaurantOrderInfo,
                isCameraMoving = onCameraMoving,
                selectedLocation = selectedLocation,
                fullAddressCallback = { address -> lastSavedAddressState.value = address },
            )
        } else {
            BaseGoogleMaps(
                modifier = Modifier.fillMaxSize(),
                useDefuelFloatingActionBtn = false,
                info = restaurantOrderInfo,
                onCameraMoving = onCameraMoving,
                selectedLocation = selectedLocation,
                fullAddressCallback = { address -> lastSavedAddressState.value = address },
            )
        }
    }
}
