/*
 * Shows a modal bottom sheet where the user adds a description to an address and saves it through
 * SaveNewAddressViewModel. On save, the sheet content passes the coordinates, the full address
 * text and the description to viewModel.saveAddress, and keeps the description in local state.
 * When the save state later holds a non-empty address id, a LaunchedEffect builds a UiAddress,
 * passes it to onSaveLocationClick, resets the view model state and shows a confirmation toast. A
 * non-empty error is shown as a toast and also resets the state. Nothing is saved while latLng is
 * null.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.ui.mapScreen.RememberLifecycleEvent
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.SaveNewAddressViewModel
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.extensions.toastError
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SaveNewAddressBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    latLng: BaseLatLng?,
    address: AddressState,
    onSaveLocationClick: (UiAddress) -> Unit,
    onCancel: () -> Unit,
    viewModel: SaveNewAddressViewModel = koinViewModel(),
) {
    val saveState = remember { viewModel.saveState }
    var mDescription = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Requires the composition's context to be an Activity, because the cast throws otherwise; the
    // activity's resources format the success message.
    val activity = context as Activity
    val scope = rememberCoroutineScope()

    val lifecycleEvent = RememberLifecycleEvent()
    val localFocusManager = remember { mutableStateOf(false) }
    val mBottomSheetShape = RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(contentAlignment = Alignment.TopStart) {
                // Controls are disabled while a save is loading, so the user cannot start a second
                // save before the first one finishes.
                SaveNewAddressBottomSheetContent(
                    address = address,
                    enabled = !saveState.value.isLoading,
                    modalBottomSheetState.isVisible,
                    onSaveLocationClick = { description ->
                        latLng?.let {
                            // The completion lambda is empty because the result arrives through
                            // saveState and is handled by the LaunchedEffect below.
                            viewModel.saveAddress(
                                latLng = latLng,
                                addressText = address.fullAddressDetails,
                                details = description,
                            ) {
                            }
                            // The description is kept here because the effect needs it later for
                            // the UiAddress name and the toast text.
                            mDescription.value = description
                        }
                    },
                    onCancel = {
                        onCancel()
                    },
                )
            }

        },
        sheetState = modalBottomSheetState,
        sheetShape = mBottomSheetShape,
        content = {
            // Reports the saved address once the view model returns its id
            LaunchedEffect(saveState.value.addressId) {
                // An empty id means no save has finished, which covers the first composition and
                // any run that starts when the id changes back to empty.
                if (saveState.value.addressId.isNotEmpty()) {
                    latLng?.let {
                        onSaveLocationClick(
                            UiAddress(
                                addressId = saveState.value.addressId,
                                name = mDescription.value,
                                address = address.fullAddressDetails,
                                latitude = latLng.latitude.toString(),
                                longitude = latLng.longitude.toString()
                            )
                        )
                        viewModel.resetState()
                        // The saved description is inserted into the lbl_address_saved format
                        // string.
                        context.toast(activity.resources.getString(R.string.lbl_address_saved, mDescription.value))
                    }
                }
            }

            if (saveState.value.error.isNotEmpty()) {
                // This check runs in the composition body rather than in an effect, and each error
                // toast is followed by resetState.
                context.toastError(saveState.value.error)
                viewModel.resetState()
            }
        })

}
