/*
 * Builds the deliver-here sheet body for the map screen and connects its callbacks to the
 * surrounding sheets. Before drawing, a successful SPL lookup held by the base maps view model
 * fills in a missing title or address id on the selected address. The callbacks then use the given
 * scope to coordinate the collapsible deliver-here scaffold, the saved-addresses modal, the
 * save-new-address modal and the web view flag. Saving copies the tapped coordinates and address
 * details into addressToBeSaved before those sheets are rearranged.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.location.presentation.ui.deliverHere.DeliverHereBottomSheetContent
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel

@Composable
internal fun ColumnScope.LocationsBottomSheetContent(
    baseMapsViewModel: BaseMapsViewModel,
    selectedAddress: MutableState<AddressState>,
    viewModel: LocationsViewModel,
    onDeliverHereClicked: (locations:List<UiAddress>,address: AddressState) -> Unit,
    scope: CoroutineScope,
    deliverHereSheetScaffoldState: BottomSheetScaffoldState,
    savedAddressesBottomSheetState: ModalBottomSheetState,
    showSavedAddress: Boolean,
    isConfirmButtonEnabled: Boolean,
    saveNewAddressBottomSheetState: ModalBottomSheetState,
    isLoading: MutableState<Boolean>,
    isUserLoggedIn: State<Boolean>,
    addressToBeSaved: MutableState<AddressState>,
    showWebView: MutableState<Boolean>,
) {
    // Fill an empty title and address id from the SPL lookup result
    if (baseMapsViewModel.splCodeState.value.splResponse.ok) {
        if (selectedAddress.value.title == "" && baseMapsViewModel.splCodeState.value.splResponse.data != null) {
            // A null or blank district leaves the title empty. For example, an empty title and the
            // district "Olaya" give the title "Olaya".
            if (!baseMapsViewModel.splCodeState.value.splResponse.data?.district.isNullOrBlank())
                // This writes into the existing AddressState object in place;
                // selectedAddress.value itself is not reassigned.
                selectedAddress.value.title =
                    baseMapsViewModel.splCodeState.value.splResponse.data?.district
                        ?: ""
        }
        if (selectedAddress.value.addressId == "" && baseMapsViewModel.splCodeState.value.splResponse.data != null) {
            if (!baseMapsViewModel.splCodeState.value.splResponse.data?.pKAddressID.isNullOrBlank())
                // Like the title, the id is only filled when it is empty and the lookup returned a
                // non-blank pKAddressID.
                selectedAddress.value.addressId =
                    baseMapsViewModel.splCodeState.value.splResponse.data?.pKAddressID ?: ""
        }
    }
    // Deliver-here passes the view model's current location list together with the chosen address.
    // Save-location is offered only to logged-in users whose selected coordinates are not already
    // a saved address.
    DeliverHereBottomSheetContent(
        hasSavedAddresses = isUserLoggedIn.value,
        onDeliveryHereClick = { address: AddressState ->
            onDeliverHereClicked.invoke(viewModel.locationsState.value.locations,address)
        },
        onSavedAddressesClicked = {
            scope.launch {
                // The collapse and the saved-addresses display run in two separate coroutines, so
                // the two animations proceed at the same time rather than one after the other.
                collapseDeliverHereSheet(deliverHereSheetScaffoldState)
            }
            scope.launch {
                showSavedAddressesSheet(savedAddressesBottomSheetState)
            }
        },
        onChangeLocationClick = {
            if (deliverHereSheetScaffoldState.bottomSheetState.isCollapsed) {
                // Expanding happens only from the collapsed state, so a tap while the sheet is
                // already expanded does nothing.
                scope.launch {
                    expandDeliverHereSheet(
                        deliverHereSheetScaffoldState
                    )
                }
            }
        },
        address = selectedAddress.value,
        showSavedAddresses = showSavedAddress,
        isDeliverEnabled = isConfirmButtonEnabled,
        showSaveLocation = isUserLoggedIn.value && !viewModel.checkIfAddressIsExist(
            selectedAddress.value.latLng
        )
        ,
        onSaveLocation = { latLng, addressState, mapType ->
            addressToBeSaved.value =
                AddressState(
                    latLng = latLng,
                    fullAddressDetails = addressState.fullAddressDetails,
                    cityName = addressState.cityName,
                    showGetCurrentLocation = false,
                    addressId = addressState.addressId
                )
            if (savedAddressesBottomSheetState.isVisible) {
                // The saved-addresses modal is hidden only if it is currently visible.
                scope.launch {
                    hideSavedAddressesSheet(
                        savedAddressesBottomSheetState
                    )
                }
            }
            if (deliverHereSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
                // The scaffold is collapsed only when it currently reads as expanded.
                scope.launch {
                    collapseDeliverHereSheetAfterHide(
                        deliverHereSheetScaffoldState
                    )
                }
            }
            scope.launch {
                // This runs in its own coroutine, in parallel with the hide and collapse above.
                // Which of the save sheet or the web view appears is decided by
                // showSaveNewAddressOrWebView from mapType.
                showSaveNewAddressOrWebView(
                    mapType,
                    showWebView,
                    saveNewAddressBottomSheetState
                )
            }
        },
        isLoading = isLoading
    )
}
