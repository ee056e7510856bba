/*
 * Shows one loyalty provider screen and forwards every user action to a view model as
 * ProviderEvents. The navigation route decodes the provider from JSON and passes it on to
 * ProviderRoute, which gets the view model from Koin. ProviderScreen collects the view model's
 * provider state and phone number state, then sends the initial provider once. HandleProviderState
 * chooses between loading, error and content from that state. ProviderContent draws the header,
 * the membership list, the add row and the main button, plus the add and remove bottom sheets, all
 * of which read the same state.
 */
package net.fendevik.feature.coupons.presentation.ui.provider

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.data.provider.ProviderType
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.lightNeutral2
import net.fendevik.feature.coupons.presentation.ui.provider.components.AddNumberSheet
import net.fendevik.feature.coupons.presentation.ui.provider.components.MainButton
import net.fendevik.feature.coupons.presentation.ui.provider.components.ProviderHeader
import net.fendevik.feature.coupons.presentation.ui.provider.components.ProviderNumberList
import net.fendevik.feature.coupons.presentation.ui.provider.components.RemoveNumberSheet
import net.fendevik.feature.coupons.presentation.ui.provider.data.ProviderNavigationAction
import net.fendevik.feature.coupons.presentation.ui.provider.manipulator.ProviderEvents
import net.fendevik.feature.coupons.presentation.ui.provider.manipulator.ProviderState
import net.fendevik.feature.coupons.presentation.ui.provider.manipulator.ProviderViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.ProviderPointEntry

@Composable
private fun HandleProviderState(
    onNavigationAction: (ProviderNavigationAction) -> Unit,
    modifier: Modifier,
    state: ProviderState,
    phoneNumberState: State<PhoneNumberState>,
    onEvent: (ProviderEvents) -> Unit
) {
    // Copied into locals so the branches below can use them as non-null once the null checks pass.
    val error = state.error
    val provider = state.provider
    // Branch order sets priority: with isLoading true and an error set, only Loading is shown, and
    // the error shows only once loading is false. When none of the three holds, nothing is drawn.
    when {
        state.isLoading -> Loading()
        // Dismissing only sends ErrorCanceled to clear the error. It does not reload anything by
        // itself.
        error != null -> FendevikError(error, onDismiss = { onEvent(ProviderEvents.ErrorCanceled) })
        provider != null -> {
            // The type comes from the provider id and drives the header, the list, the add label
            // and whether the add sheet asks for a membership number.
            val providerType = ProviderType.fromId(provider.providerId)
            ProviderContent(
                onNavigationAction,
                modifier,
                provider,
                providerType,
                state,
                phoneNumberState,
                onEvent,
            )
        }
    }
}

/**
 * Both sheets are siblings of the Column, so their visibility depends only on the state flags, not
 * on the layout. In the add sheet, each keystroke sends the value update followed by
 * ClearAddMembershipIdData, which clears any earlier failure message. Dismissing it sends four
 * events that hide the sheet and empty both inputs and that data.
 */
@Composable
private fun ProviderContent(
    onNavigationAction: (ProviderNavigationAction) -> Unit,
    modifier: Modifier,
    item: UiProvidersItem,
    providerType: ProviderType,
    state: ProviderState,
    phoneNumberState: State<PhoneNumberState>,
    onEvents: (ProviderEvents) -> Unit,
) {

    Column(
        modifier
            .fillMaxSize()
            .background(lightNeutral2)
            .padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is passed here as well as to the Column.
        ProviderHeader(
            modifier = modifier,
            imageUrl = item.logo,
            count = item.points,
            providerType = providerType
        )
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
        // An empty memberships list skips the whole list, leaving only the header and the controls
        // below.
        item.memberships.takeIf { it.isNotEmpty() }?.let { providerNumbers ->

            ProviderNumberList(
                providerType = providerType,
                membershipsItems = providerNumbers,
                selectedNumber = state.selectedNumber,
                onDeleteNumberClick = { onEvents(ProviderEvents.ToggleRemoveNumberSheetVisibility(true, it)) },
                onNumberSelect = { selectedNumber ->
                    onEvents(ProviderEvents.SelectedNumberChange(selectedNumber))
                },
                showEditLabel = state.pageEdite.showEditeLabel,
                onEdit = {
                    onEvents(ProviderEvents.OnEditClick)
                },
                membership = state.removeMembershipIdData,
                otherMembership = state.setIdAsDefaultData
            )
        }
        // The add row below appears only in edit mode and fades in and out as
        // pageEdite.showEditeLabel changes.
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))
        AnimatedVisibility(
            visible = state.pageEdite.showEditeLabel,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(EvolvTheme.shapes.neptune)
                    .background(Color.White)
                    .clickable {
                        // Opening the sheet goes through the view model; the sheet only appears
                        // once state.showAddNumberSheet turns true.
                        onEvents(
                            ProviderEvents.ToggleAddNumberSheetVisibility(
                                isShowing = true
                            )
                        )
                    }
                    .padding(EvolvTheme.spacing.cat),
                Alignment.TopStart
            ) {
                // The label resource comes from the provider type and receives "+" as its format
                // argument.
                Text(
                    text = stringResource(
                        providerType.addNumberLabel, "+"
                    ),
                    color = EvolvTheme.colors.content.tertiary.default
                )
            }
        }
        // The weighted spacer takes the remaining height, which pushes the main button to the
        // bottom of the Column.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // The title follows the page edit state, so the button text changes with edit mode. The
        // back navigation is wrapped in the event, so the view model decides whether and when to
        // run it.
        MainButton(
            title = stringResource(state.pageEdite.mainButtonTextID),
            onClick = {
                onEvents(ProviderEvents.OnButtonClick { onNavigationAction(ProviderNavigationAction.NavigateBack) })
            }
        )
        Spacer(
            modifier = Modifier.height(EvolvTheme.spacing.deer)
        )
    }
    // Provide add number bottom sheet logic
    AddNumberSheet(
        state = phoneNumberState,
        isValidationMassageVisible = state.showPhoneValidationWarningMsg,
        isValidationMemberShipMassageVisible = state.showMemberShipValidationWarningMsg,
        isByMemberShipNumber = providerType.id == ProviderType.AlFursan.id,
        memberShipNumber = state.memberShipNumber,
        phoneNumber = { phoneNumber ->
            onEvents(ProviderEvents.UpdatePhoneNumber(phoneNumber))
        },
        onMemberShipValueChange = { newValue ->
            onEvents(ProviderEvents.UpdateMemberShipNumberValue(newValue))
            onEvents(ProviderEvents.ClearAddMembershipIdData)
        },
        onPhoneNumberValueChange = { newValue ->
            onEvents(ProviderEvents.UpdatePhoneNumberValue(newValue))
            onEvents(ProviderEvents.ClearAddMembershipIdData)
        },
        onDismiss = {
            onEvents(ProviderEvents.ToggleAddNumberSheetVisibility(isShowing = false))
            onEvents(ProviderEvents.ClearPhoneNumber)
            onEvents(ProviderEvents.ClearMemberShipNumber)
            onEvents(ProviderEvents.ClearAddMembershipIdData)
        },
        isSheetVisible = state.showAddNumberSheet,
        onAddPhoneNumberClick = { onEvents(ProviderEvents.OnAddNumber(phoneNumberState.value.formattedPhoneNumber)) },
        onAddNumberClick = { onEvents(ProviderEvents.OnAddNumber(state.memberShipNumber)) },
        notAddedSuccessfulMes = state.addMembershipIdData?.message ?: ""
    )
    // Provide remove number bottom sheet logic
    RemoveNumberSheet(
        visible = state.showRemoveNumberSheet,
        number = state.numberToRemove?.membershipId ?: "",
        onRemoveNumber = {
            if (state.numberToRemove != null) {
                // The sheet displays membershipId as the number, but the delete event is sent with
                // the item's id.
                onEvents(ProviderEvents.OnDeleteNumber(membershipId = state.numberToRemove.id))
            }
        },
        onDismissRequest = { onEvents(ProviderEvents.ToggleRemoveNumberSheetVisibility(false, null))
        }
    )
}

/**
 * By default the view model comes from koinViewModel, which uses the current ViewModelStoreOwner,
 * so under a navigation destination it lives as long as that back stack entry.
 */
@Composable
fun ProviderRoute(
    modifier: Modifier = Modifier,
    onNavigationAction: (ProviderNavigationAction) -> Unit = {},
    item: UiProvidersItem?,
    cartId: String,
    model: ProviderViewModel = koinViewModel()
) {
    // Arguments are positional here: onNavigationAction becomes ProviderScreen's
    // earnPointNavigationAction.
    ProviderScreen(onNavigationAction, model, item, cartId, modifier)
}

@Composable
fun ProviderScreen(
    earnPointNavigationAction: (ProviderNavigationAction) -> Unit,
    viewModel: ProviderViewModel,
    item: UiProvidersItem?,
    cartId: String,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val providerState = viewModel.providerState.collectAsStateWithLifecycle()
    // The Unit key runs this block once each time the screen enters composition, not on
    // recomposition. A new composition that reuses the same view model sends the initial state
    // again.
    LaunchedEffect(Unit) {
        // A null item, for example from a failed decode, sends nothing, so the view model keeps
        // whatever state it already has.
        if (item != null) {
            viewModel.onEvent(
                ProviderEvents.SetInitialProviderState(
                    item,
                    cartId
                )
            )
        }
    }
    // The State object itself is passed on rather than its value, so the add click reads the
    // formatted number that is current at click time.
    val phoneNumberState = viewModel.phoneNumberState.collectAsStateWithLifecycle()
    // viewModel::onEvent is the single event sink for every child composable.
    HandleProviderState(
        earnPointNavigationAction,
        modifier,
        providerState.value,
        phoneNumberState,
        viewModel::onEvent
    )
}

/**
 * Registers the loyalty provider screen under [ProviderPointEntry]; the provider arrives as JSON.
 */
fun NavGraphBuilder.providerRoute(onNavigationAction: (ProviderNavigationAction) -> Unit) {
    // toRoute rebuilds the typed entry from the back stack entry's arguments. Its provider field
    // is a JSON string and its cartId is passed through unchanged.
    composable<ProviderPointEntry> { backStackEntry ->
        val entry = backStackEntry.toRoute<ProviderPointEntry>()
        // A provider that does not decode leaves the screen without an initial state.
        val provider = runCatching { Json.decodeFromString<UiProvidersItem>(entry.provider) }.getOrNull()
        // Modifier and view model keep their defaults here, so the view model comes from Koin.
        ProviderRoute(
            onNavigationAction = onNavigationAction,
            item = provider,
            cartId = entry.cartId,
        )
    }
}
