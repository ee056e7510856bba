/*
 * Renders the body of a map bottom sheet that shows the chosen address and lets the user confirm
 * delivery there, save the location, or open saved addresses. Displayed text comes from the
 * `address` parameter, but the save action reads `viewModel.currentAddress` instead, so the two
 * can differ if the caller passes another address. Confirming launches
 * `getFendevikConfigBasedOnLocation` in a composition-bound scope and calls `onDeliveryHereClick`
 * only when that job ends. `isLoading` is raised in between, which disables the button. Results
 * leave only through the callbacks and `isLoading`.
 */
package net.fendevik.core.location.presentation.ui.deliverHere

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.DarkNeutral3
import net.fendevik.core.location.presentation.theme.Red
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import org.koin.androidx.compose.koinViewModel

/**
 * `address` drives every visible text. `viewModel` is resolved through Koin when not supplied and
 * serves both the config refresh and the save action. `isLoading` is shared with the caller, who
 * can observe or reset it.
 */
@Composable
fun DeliverHereBottomSheetContent(
    addressIcon: Int = R.drawable.ic_map_cursor,
    hasSavedAddresses: Boolean,
    onDeliveryHereClick: (AddressState) -> Unit,
    onSavedAddressesClicked: () -> Unit,
    onChangeLocationClick: () -> Unit = {},
    address: AddressState,
    showSavedAddresses: Boolean,
    isDeliverEnabled: Boolean = true,
    showSaveLocation: Boolean,
    viewModel: BaseMapsViewModel = koinViewModel(),
    onSaveLocation: (latLng: BaseLatLng, address: AddressState, isFromMap: Boolean) -> Unit = { _, _, _ -> },
    isLoading: MutableState<Boolean> = mutableStateOf(false)
) {
    // The scope is cancelled when this composable leaves the composition, which also cancels a
    // pending config refresh started by the button.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(
            start = 8.dp, top = 20.dp, end = 8.dp, bottom = 8.dp
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Remembered so the same interaction source, and with it the ripple state, survives
            // recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // The handle-line image doubles as the tap target for `onChangeLocationClick`. The
            // unbounded 25dp ripple may draw outside the image bounds.
            Image(
                painter = painterResource(R.drawable.ic_line),
                contentDescription = "open line",
                Modifier
                    .padding(
                        bottom = 25.dp
                    )
                    .clickable(indication = ripple(
                        bounded = false, radius = 25.dp
                    ),
                        interactionSource = interactionSource,
                        onClick = { onChangeLocationClick() }),
                alignment = Alignment.Center
            )
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 5 against the save box's weight 2. When `showSaveLocation` is false, this is
            // the only weighted child and takes all of the row's width.
            Row(
                modifier = Modifier
                    .weight(5f)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon appears only when there is some text for it to mark. If both title and
                // city are empty, neither the icon nor any visible label shows.
                if (address.title.isNotEmpty() || address.cityName.isNotEmpty()) {
                    Image(
                        painter = painterResource(addressIcon), contentDescription = "Address icon"
                    )
                }
                // The title wins and the city name is the fallback. For example, title "" with
                // cityName "Riverside" shows "Riverside", while title "Home" shows "Home". A
                // change in the resulting string animates the swap.
                AnimatedContent(
                    targetState = address.title.ifEmpty { address.cityName },
                ) { text ->
                    Text(text = text, style = TextStyle(
                        color = DarkNeutral1, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    ), modifier = Modifier.padding(horizontal = 5.dp, vertical = 5.dp))
                }
            }
            if (showSaveLocation) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2f),
                    contentAlignment = Alignment.TopStart
                ) {
                    val saveInteractionSource = remember { MutableInteractionSource() }

                    // Saving uses the view model's current address, not the `address` parameter,
                    // and does nothing if its `latLng` is null.
                    Row(
                        modifier = Modifier.clickable(indication = ripple(
                            bounded = false,
                            radius = 20.dp
                        ),
                            interactionSource = saveInteractionSource,
                            onClick = {
                                val location =
                                    viewModel.currentAddress.value.latLng
                                if (location != null) {
                                    // The third argument is compared with `true`, so only a `true`
                                    // result from `isBahrainUser()` passes `true`.
                                    onSaveLocation.invoke(
                                        location,
                                        viewModel.currentAddress.value,
                                        viewModel.isBahrainUser() == true
                                    )
                                }
                            }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fixed 10dp square, so the icon size does not depend on the drawable's
                        // intrinsic size.
                        Image(painter = painterResource(R.drawable.ic_plus_red),
                            contentDescription = null,
                            Modifier
                                .width(10.dp)
                                .height(10.dp))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.lbl_save_location), color = Red,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // Trailing gap keeps the label off the box's end edge.
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
        }

        // Animates the full address line whenever `fullAddressDetails` changes.
        AnimatedContent(
            targetState = address.fullAddressDetails
        ) { text ->
            Text(
                text,
                style = TextStyle(
                    color = DarkNeutral3,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier.padding(start = 20.dp, bottom = 17.dp, top = 8.dp)
            )
        }

        // The button is enabled only if `isDeliverEnabled` holds and `isLoading` is false. Because
        // `isLoading` is state read during composition, setting it true recomposes and disables
        // the button, which blocks repeated taps while the refresh runs.
        PrimaryButton(
            stringResource(R.string.lbl_deliver_here),
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.frog)
                .fillMaxWidth(),
            onClick = {
                // Refresh the location-based config before confirming the address
                address.latLng?.let {
                    // This line is reached only when `address.latLng` is non-null. A null location
                    // leaves the tap with no effect and no loading state.
                    isLoading.value = true
                    coroutineScope.launch {
                        // Runs inside `coroutineScope`, so the request is tied to this
                        // composable's lifetime.
                        viewModel.getFendevikConfigBasedOnLocation(it)
                    }.invokeOnCompletion {
                        // `invokeOnCompletion` fires after normal completion, failure or
                        // cancellation alike. The callback therefore receives `address` even when
                        // the config refresh throws or is cancelled.
                        onDeliveryHereClick(address)
                    }
                }
            },
            enabled = isDeliverEnabled && !isLoading.value
        )
        // The link shows only when saved addresses exist and the caller also asks for it.
        if (hasSavedAddresses && showSavedAddresses) {
            // A separate remembered source gives this link its own ripple state.
            val savedAddressInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(R.string.lbl_saved_addresses),
                color = Red,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .clickable(
                        indication = ripple(
                            bounded = false, radius = 25.dp
                        ),
                        interactionSource = savedAddressInteractionSource,
                        onClick = { onSavedAddressesClicked() }
                    )
                    .padding(horizontal = 20.dp, vertical = 14.dp)
            )
        } else {
            // Stands in for the hidden link. The 30dp bottom padding on an empty spacer gives it
            // 30dp of height, so the sheet keeps space below the button.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
            )
        }
    }
}
