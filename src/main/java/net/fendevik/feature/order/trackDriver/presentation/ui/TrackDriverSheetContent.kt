/*
 * Renders the body of the driver-tracking bottom sheet, choosing its content from sheetStep:
 * driver info at step 0 and a contact number editor at step 1. Step 0 uses a feature flag to read
 * either driverDetailsState or orderDetailsState, and shows a shimmer while the chosen state is
 * loading. Step 1 gives UpdateContactInfoSheet callbacks that check, compare, store and submit the
 * number through TrackDriverViewModel. Submitting and cancelling both write sheetStep back to 0.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solsano.countrycodepicker.data.model.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.orderDetails.presentation.model.UiTrackDriverOrderDetails
import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverDetails
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.components.DriverDetails
import net.fendevik.feature.order.trackDriver.presentation.ui.components.DriverInfoShimmer
import net.fendevik.feature.order.trackDriver.presentation.ui.components.NewDriverDetails
import net.fendevik.feature.order.trackDriver.presentation.ui.components.UpdateContactInfoSheet
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.DriverDetailsState
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverNavigationHandler
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverOrderDetailsState
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

@Composable
internal fun ColumnScope.renderSheetContent(
        sheetStep: MutableState<Int>,
        scope: CoroutineScope,
        viewModel: TrackDriverViewModel,
        trackInfo: State<UiTrackInfo?>,
        onNavigate: (TrackDriverNavigationHandler) -> Unit,
        sheetState: ModalBottomSheetState,
        featureFlags: FendevikFeatureFlags,
        sheetHeight: MutableState<Dp>,
        driverDetailsState: State<DriverDetailsState>,
        context: Context,
        orderDetailsState: State<TrackDriverOrderDetailsState>,
        newNumber: MutableState<Country>,
        input: State<String>,
        showError: MutableState<Boolean?>,
        inputState: MutableState<String>,
) {
    // Any sheetStep value other than 0 or 1 renders nothing.
    when (sheetStep.value) {
        0 -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This write happens during composition, so the shared height is set back to 50.dp
                // each time this branch recomposes.
                sheetHeight.value = 50.dp
                // The result is compared with true, so a null result takes the order details
                // branch, the same as false.
                if (featureFlags.isDriverDetailsEnabled() == true) {
                    if (driverDetailsState.value.isLoading) DriverInfoShimmer()
                    else {
                        driverDetailsState.value.driverDetails?.let {
                            // A driverId of 0 or a null driverDetails renders no card and no
                            // spacer, so the column is empty once loading ends.
                            if (it.driverId != 0) {
                                // The WhatsApp click goes through callDriver, which opens
                                // WhatsApp, and the phone click goes through messageDriver, which
                                // dials the number.
                                NewDriverDetails(
                                    driverName = it.driverName,
                                    brand = it.brand,
                                    platNumber = it.platNumber,
                                    isMotorcycle = it.isBike,
                                    onWhatsAppClick = { callDriver(it, context) },
                                    onPhoneCallClick = { messageDriver(it, context) }
                                )
                                addHeightSpacer(12, Modifier)
                            }
                        }
                    }
                } else {
                    if (orderDetailsState.value.isLoading) {
                        DriverInfoShimmer()
                    } else {
                        // Follows the same loading and driverId rules as the flagged branch, but
                        // reads the order details response and uses the simpler DriverDetails
                        // card.
                        orderDetailsState.value.orderDetailsResponse?.let {
                            if (it.driverId != 0) {
                                DriverDetails(
                                    name = it.driverName,
                                    onCallClick = { callDriverFromOrder(it, context) },
                                    onMessageClick = { messageDriverFromOrder(it, context) }
                                )
                                addHeightSpacer(12, Modifier)
                            }
                        }
                    }
                }
            }
        }

        1 -> {
            // The arguments are positional, so their order must match the parameters of
            // UpdateContactInfoSheet. The lambdas read newNumber and input only when they are
            // called, not during composition.
            UpdateContactInfoSheet(
                newNumber.value,
                input.value,
                { resetContactStep(sheetStep) },
                { submitContactNumber(scope, viewModel, trackInfo, showError, inputState, sheetStep, it) },
                { canSubmitPhone(viewModel, newNumber, input) },
                { isNumberUnchanged(viewModel, newNumber, input, inputState) },
                { navigateToSelectContact(onNavigate, trackInfo) },
                { updateContactNumber(viewModel, it) },
                sheetState,
            )
        }
    }
}

/**
 * Opens WhatsApp for the driverMobile in the order response and is wired to onCallClick.
 */
private fun callDriverFromOrder(
    details: UiTrackDriverOrderDetails,
    context: Context
) {
    openWhatsApp(details.driverMobile, context)
}

/**
 * Dials the driverMobile in the order response and is wired to onMessageClick.
 */
private fun messageDriverFromOrder(
    details: UiTrackDriverOrderDetails,
    context: Context
) {
    dialPhoneNumber(details.driverMobile, context)
}

private fun callDriver(
    details: UiDriverDetails,
    context: Context
) {
    openWhatsApp(details.driverMobile, context)
}

private fun messageDriver(
    details: UiDriverDetails,
    context: Context
) {
    dialPhoneNumber(details.driverMobile, context)
}

/**
 * Returns to the driver view and leaves all number state as it was.
 */
private fun resetContactStep(sheetStep: MutableState<Int>) {
    sheetStep.value = 0
}

/**
 * For example, "812 345 678" is stored as "812345678" in newNumberStateRef.
 */
private fun updateContactNumber(
    viewModel: TrackDriverViewModel,
    number: String
) {
    // Blank input is ignored; spaces are stripped before storing
    if (number.isNotBlank()) viewModel.newNumberStateRef.value = number.replace(" ", "")
}

private fun submitContactNumber(
    scope: CoroutineScope,
    viewModel: TrackDriverViewModel,
    trackInfo: State<UiTrackInfo?>,
    showError: MutableState<Boolean?>,
    inputState: MutableState<String>,
    sheetStep: MutableState<Int>,
    number: String
) {
    // launch returns at once, so the two assignments below run without waiting for
    // changeContactEffect.
    scope.launch {
        changeContactEffect(viewModel, number, trackInfo, showError)
    }
    // inputState becomes the baseline that isNumberUnchanged compares against the next time the
    // editor is used.
    inputState.value = viewModel.getContactPhone()
    sheetStep.value = 0
}

/**
 * Checks the plain concatenation of country code and input, with no separator or trimming:
 * countryCode "44" and input "7700" are checked as "447700".
 */
private fun canSubmitPhone(
    viewModel: TrackDriverViewModel,
    newNumber: MutableState<Country>,
    input: State<String>
) = viewModel.isValidNumber(newNumber.value.countryCode + input.value)

/**
 * Builds the same concatenated number as canSubmitPhone and asks the view model whether it matches
 * the phone held in inputState.
 */
private fun isNumberUnchanged(
    viewModel: TrackDriverViewModel,
    newNumber: MutableState<Country>,
    input: State<String>,
    inputState: MutableState<String>
) = viewModel.isSameNumber(newNumber.value.countryCode + input.value, inputState.value)

/**
 * If trackInfo or its orderId is null, this still navigates and passes an empty string as the
 * order id.
 */
private fun navigateToSelectContact(
    onNavigate: (TrackDriverNavigationHandler) -> Unit,
    trackInfo: State<UiTrackInfo?>
) {
    onNavigate(
        TrackDriverNavigationHandler.NavigateToSelectContactScreen(
            trackInfo.value?.orderId ?: ""
        )
    )
}
