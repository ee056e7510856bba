/*
 * Renders the body of a modal bottom sheet with a drag-handle image, an optional "use my current
 * location" row, and a list of saved addresses. The selected address comes from the injected
 * BaseMapsViewModel. Any list item whose coordinates lie within distance 10 of it is highlighted.
 * Whenever a new list arrives, the list scrolls to the top in edit mode, or otherwise to the first
 * highlighted item. Tapping an item updates the view model's address state before the caller's
 * callback runs. A locally kept search flag is cleared each time the sheet hides.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.Red
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Callers supply the sheet state, the list to show, and flags for edit mode and the
 * current-location row. The view model defaults to the Koin-provided instance, and both the
 * open-line and delete callbacks default to no-ops.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SavedAddressesBottomSheetContent(
    bottomSheetState: ModalBottomSheetState,
    onOpenLineClicked: () -> Unit = {},
    onCurrentLocationClicked: () -> Unit,
    onSelectedLocationClicked: (UiAddress) -> Unit,
    locationsList: List<UiAddress>,
    isEditButtonShow: Boolean,
    showCurrentLocation: Boolean,
    baseMapsViewModel: BaseMapsViewModel = koinViewModel(),
    onDeleteAddressClicked: (UiAddress) -> Unit = {}
) {

    val coroutineScope = rememberCoroutineScope()
    // The composition must be hosted by an Activity context, because any other context makes this
    // cast throw ClassCastException.
    val context = LocalContext.current as Activity

    // rememberSaveable keeps this flag across configuration changes and process recreation, so it
    // survives until the sheet-hidden effect below resets it.
    val isSearchClicked = rememberSaveable {
        mutableStateOf(false)
    }
    val lazyListState: LazyListState = rememberLazyListState()

    // Track the selected address
    val selectedAddress = remember { baseMapsViewModel.selectedAddress }
    // Collect bottomSheetState for recomposition
    val isVisible = bottomSheetState.isVisible

    // Keying on the visibility value restarts the effect on every show or hide transition. The
    // check inside reads the live state when the effect runs.
    LaunchedEffect(isVisible) {
        if (!bottomSheetState.isVisible) {
            // Reset the search state once the sheet is hidden
            if (isSearchClicked.value) {
                isSearchClicked.value = false
            }
        }
    }
    // An item is the selected address when both have coordinates and lie within 10 of each other.
    fun isAtSelectedAddress(item: UiAddress): Boolean =
        if (selectedAddress.value.latLng != null && item.latitude != null && item.longitude != null) {
            // Returns false without computing a distance if any of the four coordinates is null.
            // For example, an item with a null longitude is never highlighted.
            baseMapsViewModel.calculateDistance(
                item.latitude!!.toDouble(),
                item.longitude!!.toDouble(),
                selectedAddress.value.latLng!!.latitude,
                selectedAddress.value.latLng!!.longitude
            ) <= 10
        } else false

    // Reruns whenever a list that is not equal to the previous one is passed in. In edit mode it
    // animates to the top. Otherwise it jumps without animation, so a five-item list whose fourth
    // entry matches scrolls straight to index 3.
    LaunchedEffect(locationsList) {
        if (isEditButtonShow) {
            lazyListState.animateScrollToItem(0)
        } else {
            // Picks the first item at the selected address, as the highlight below does;
            // -1 when nothing matches or either side lacks coordinates.
            val selectedIndex = locationsList.indexOfFirst(::isAtSelectedAddress).takeIf { it >= 0 } ?: -1

            if (selectedIndex >= 0) {
                lazyListState.scrollToItem(selectedIndex)
            }
        }

    }

    // The column stacks its children from the bottom and never grows taller than 480dp, which also
    // bounds the list's fractional height below.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = 6.dp, vertical = 8.dp)
            .heightIn(min = 0.dp, max = 480.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The handle uses an unbounded ripple with a 25dp radius and only forwards taps to
            // onOpenLineClicked.
            Image(
                painter = painterResource(id = R.drawable.ic_line),
                contentDescription = "open line",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 25.dp),
                        onClick = {
                            onOpenLineClicked()
                        }
                    ),


                alignment = Alignment.Center
            )
        }

        // The row and its 10dp spacer sit inside the same condition, so hiding the row also
        // removes the gap.
        if (showCurrentLocation) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .padding(horizontal = 20.dp)
                    .clickable {
                        onCurrentLocationClicked()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_map_cursor),
                    contentDescription = stringResource(id = R.string.your_location),
                    colorFilter = ColorFilter.tint(color = Red),
                )
                Text(
                    text = stringResource(id = R.string.lbl_use_my_currnt_location),
                    color = Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            Spacer(Modifier.height(10.dp))
        }
        // With an empty list no LazyColumn is composed at all, and the sheet shows only the handle
        // and possibly the current-location row.
        if (locationsList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .then(
                        if (locationsList.size <= 2) {
                            // Up to two items size the list to its content, while three or more
                            // take 65% of the available height and scroll within it.
                            Modifier.wrapContentHeight()
                        } else {
                            Modifier.fillMaxHeight(0.65F)
                        }
                    )
                    .padding(top = 4.dp)
                    .animateContentSize(animationSpec = tween()),
                state = lazyListState
            ) {
                // Each key joins the address id, or 0 when it is null, with the index, for example
                // "7 + 2". Adding the index keeps keys unique when ids repeat or are null, since
                // LazyColumn rejects duplicate keys.
                itemsIndexed(
                    locationsList, { index, item ->
                        "${item.addressId ?: 0} + $index"
                    }) { index, item ->
                    val isSelected = isAtSelectedAddress(item)
                    AddressItem(item, isEditButtonShow, isSelected, {
                        // The view model is updated with this row's item before the caller's
                        // callback runs, so the caller already sees the new address state.
                        baseMapsViewModel.setAddressStateFromAddress(item)
                        onSelectedLocationClicked.invoke(it)
                    }, {
                        onDeleteAddressClicked.invoke(it)
                    })

                }


            }

        }
    }
}
