/*
 * Shows a list of saved addresses in a Material modal bottom sheet with rounded top corners. It
 * passes the caller's sheet state, address list, flags and callbacks to
 * SavedAddressesBottomSheetContent, which draws the rows. The caller owns the
 * ModalBottomSheetState, and the same object both drives the layout and goes to the content.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress

/**
 * onHideSheet and onDeleteAddressClicked default to no-op lambdas, so callers may omit them. The
 * other callbacks and flags are required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedAddressesBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    onHideSheet: () -> Unit = {},
    onCurrentLocationClicked: () -> Unit,
    onSelectedLocationClicked: (UiAddress) -> Unit,
    locationsList: List<UiAddress>,

    isEditButtonShow: Boolean,
    showCurrentLocationButton: Boolean,

    onDeleteAddressClicked: (UiAddress) -> Unit = {},
) {

    // Only the top corners are rounded, at 36 dp each; the bottom corners default to zero and stay
    // square.
    val shape = RoundedCornerShape(
        topStart = 36.dp,
        topEnd = 36.dp
    )

    // The content's onOpenLineClicked is routed to onHideSheet. The layout's trailing body lambda
    // is empty, so only the sheet itself draws anything.
    ModalBottomSheetLayout(
        sheetContent = {
            SavedAddressesBottomSheetContent(
                bottomSheetState = modalBottomSheetState,
                onOpenLineClicked = { onHideSheet() },
                onCurrentLocationClicked = { onCurrentLocationClicked() },
                onSelectedLocationClicked = { onSelectedLocationClicked(it) },
                locationsList = locationsList,
                isEditButtonShow = isEditButtonShow,
                showCurrentLocation = showCurrentLocationButton,
                onDeleteAddressClicked = { onDeleteAddressClicked(it) },
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = shape
    ) {

    }
}
