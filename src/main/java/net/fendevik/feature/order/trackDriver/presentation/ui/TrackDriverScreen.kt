/*
 * Builds the track-driver screen: a public entry passes the picked contact and the navigation
 * callback to a private composable, which takes its state from a Koin view model and feature
 * flags. LaunchedEffects react to the contact, to lifecycle events with a loop counter, and to
 * contact-change errors. They update local state such as currentContact, phoneValidation and the
 * sheet peek height. A BottomSheetScaffold draws its sheet and body from that shared state, and a
 * separate countries sheet writes into countrySelection. Small helpers read state values or launch
 * WhatsApp and the dialer through intents.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.ui.components.CountriesBottomSheet
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.presentation.ui.mapScreen.RememberLifecycleEvent
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverNavigationHandler
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Forwards to the content composable, so the view model comes from its Koin default.
 */
@Composable
fun TrackDriverScreen(selectedContact: Contact?, navigationHandler: (TrackDriverNavigationHandler) -> Unit) {
    TrackDriverScreenContent(
        onNavigate = navigationHandler,
        contact = selectedContact
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TrackDriverScreenContent(
    contact: Contact?,
    model: TrackDriverViewModel = koinViewModel(),
    onNavigate: (TrackDriverNavigationHandler) -> Unit
) {
    val featureFlags: FendevikFeatureFlags = koinInject()
    val trackInfoState = model.trackInfoState.collectAsStateWithLifecycle()
    val orderInfo = remember { model.orderDetailsStateRef }
    val driverLocationState = remember { model.driverLocationStateRef }
    val driverDetails = remember { model.driverDetailsStateRef }
    val newConnectNumber = remember { model.newNumberStateRef }
    // Phone shown for the contact; it starts from the model and is read again after each effect
    // below that may change it.
    val currentContact = remember { mutableStateOf(model.getContactPhone()) }
    // Config flag read at first composition; it is null while configState holds no value, and it
    // is read again after each run of the collapse effect.
    val phoneValidation =
        remember { mutableStateOf(model.configState.value?.customPhoneNumberEnabled) }
    val changeContactState = remember { model.changeContactStateRef }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as an empty country; the countries sheet writes the user's pick here.
    val countrySelection = remember { mutableStateOf(Country("", 0, "", "")) }
    // Peek height of the scaffold sheet, starting at 50.dp; the collapse effect and the sheet
    // content both receive it and can change it.
    val bottomSheetElevation = remember { mutableStateOf(50.dp) }
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            BottomSheetValue.Collapsed,
        )
    )

    val lifecycleEvent = RememberLifecycleEvent()

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // Survives configuration changes and keys the effect at 104, so each write of a new value
    // restarts that effect; resetting it to 0 restarts it only when it held another value.
    val trackStatusLoopCount = rememberSaveable { createIntState() }

    // Applies the picked contact to the order, or loads the order's contact when none was picked.
    LaunchedEffect(key1 = contact) {
        // A picked contact with neither number has nothing to apply, so only the shown phone is
        // refreshed and the rest is skipped.
        if (
            contact != null
            && contact.phoneNumber.isNullOrEmpty()
            && contact.originalPhoneNumber.isNullOrBlank()
        ) {
            currentContact.value = model.getContactPhone()
            return@LaunchedEffect
        }
        // With no pick, the order's contact is requested only once trackInfoState holds an
        // orderId; otherwise nothing is loaded.
        if (contact == null) {
            trackInfoState.value?.orderId?.let { id ->
                model.getOrderContact(id)
            }
        } else {
            trackStatusLoopCount.value = 0
            // Prefers phoneNumber when it is non-empty, else originalPhoneNumber, with every "+"
            // removed; for example "+49 151" becomes "49 151".
            val pn = contact.phoneNumber?.takeIf { it.isNotEmpty() }?.replace("+", "")
                ?: contact.originalPhoneNumber?.replace("+", "") ?: ""
            trackInfoState.value?.orderId?.let { model.changeContact(it, pn) }
        }
        currentContact.value = model.getContactPhone()
    }

    // Restarts on each new lifecycle event or loop count; once the collapse effect returns, the
    // config flag and the shown phone are read again from the model.
    LaunchedEffect(
        lifecycleEvent,
        trackStatusLoopCount.value,
    ) {
        trackDriverCollapseEffect(
            scaffoldState, lifecycleEvent, featureFlags, model, trackStatusLoopCount,
            bottomSheetElevation, trackInfoState, phoneValidation, currentContact
        )
        phoneValidation.value = model.configState.value?.customPhoneNumberEnabled
        currentContact.value = model.getContactPhone()
    }

    // Keyed on Unit, so the location effect starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = Unit) {
        trackDriverLocationEffect(trackInfoState, model)
    }
    // Keyed on the error text, so a Toast appears when it changes to a non-null value; the same
    // message twice in a row does not show again.
    LaunchedEffect(
        key1 = changeContactState.value.error
    ) {
        changeContactState.value.error?.let { text ->
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    // Peek height follows bottomSheetElevation, so each change to that state resizes the collapsed
    // sheet.
    BottomSheetScaffold(
        sheetContent = {
            renderSheetContent(
                trackStatusLoopCount,
                scope,
                model,
                trackInfoState,
                onNavigate,
                sheetState,
                featureFlags,
                bottomSheetElevation,
                driverDetails,
                context,
                orderInfo,
                countrySelection,
                newConnectNumber,
                phoneValidation,
                currentContact
            )
        },
        sheetShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        scaffoldState = scaffoldState,
        sheetPeekHeight = bottomSheetElevation.value,
        sheetElevation = 10.dp,
        content = { paddingValues ->
            TrackDriverContent(
                paddingValues,
                onNavigate,
                model,
                trackInfoState,
                driverLocationState,
                currentContact,
                orderInfo,
                scope,
                scaffoldState,
                trackStatusLoopCount,
                driverDetails,
                featureFlags,
                bottomSheetElevation,
            )
        },
    )

    // Uses sheetState, which starts hidden; the same state is passed to the sheet content, which
    // can open it.
    CountriesBottomSheet(
        sheetState = sheetState,
        content = { TrackDriverCountriesContent(countrySelection) }
    )
}

fun createIntState(): MutableState<Int> = mutableStateOf(0)

fun readCountryState(state: MutableState<Country>): Country = state.value

fun readStateString(state: State<String?>): String? = state.value

fun readMutableStateString(state: MutableState<String>): String = state.value

/**
 * Puts the number unchanged into a wa.me link and starts whatever app handles VIEW for it.
 */
fun openWhatsApp(phoneNumber: String, context: Context) {
    val uri = Uri.parse("https://wa.me/$phoneNumber")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    context.startActivity(intent)
}

/**
 * Opens the dialer with the number filled in rather than placing the call; it starts only when
 * some activity resolves the intent, so nothing happens where no dialer exists.
 */
fun dialPhoneNumber(phoneNumber: String, context: Context) {
    val uri = Uri.parse("tel:$phoneNumber")
    val intent = Intent(Intent.ACTION_DIAL, uri)
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}
