/*
 * Builds a contact-picker screen. The route adds status-bar padding, and the screen turns the view
 * model's ContactState into a loader, an error view or the content. The content keeps its own
 * Compose state for the search text and a permission flag. When the flag is true, a LaunchedEffect
 * loads contacts and the search bar and list are shown. Otherwise an explanation page asks for
 * READ_CONTACTS. User actions leave either as RetrieveContactEvent to the view model or as
 * RetrieveContactNavigationAction to the caller, and the chosen contact travels inside
 * NavigateBack.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Block
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.search.SearchProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.launch
import net.fendevik.core.ui.LoadContactsIfRequested
import net.fendevik.core.ui.R
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.presentation.ui.retrievecontact.components.ContactList
import net.fendevik.core.ui.presentation.ui.retrievecontact.data.RetrieveContactNavigationAction
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.ContactState
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactEvent
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactViewModel
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import org.koin.androidx.compose.koinViewModel

@Composable
fun RetrieveContactRoute(
    modifier: Modifier = Modifier,
    canSkip: Boolean,
    model: RetrieveContactViewModel = koinViewModel(),
    retrieveContactNavigationAction : (RetrieveContactNavigationAction) -> Unit
) {
    // Status-bar padding goes on a fresh Modifier, so the caller's modifier reaches only the inner
    // content, not this wrapper Box.
    Box(
        modifier = Modifier.statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ){
        RetrieveContactScreen(
            modifier = modifier,
            canSkip = canSkip,
            model = model,
            onNavigate = retrieveContactNavigationAction
        )
    }
}

@Composable
private fun RetrieveContactScreen(
    modifier: Modifier,
    canSkip: Boolean,
    model: RetrieveContactViewModel,
    onNavigate : (RetrieveContactNavigationAction) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is in the background appear when it resumes.
    val state = model.contacts.collectAsStateWithLifecycle()
    // Remembering the bound reference keyed on model keeps one function instance across
    // recompositions, so children don't receive a new lambda on each pass. A different model
    // yields a new reference.
    val onEvent = remember(model) { model::onEvent }
    HandleRetrieveContactState(
        modifier = modifier,
        state = state.value,
        canSkip = canSkip,
        onEvent = onEvent,
        onNavigate = onNavigate
    )
}

@Composable
private fun HandleRetrieveContactState(
    modifier: Modifier = Modifier,
    state: ContactState,
    canSkip: Boolean,
    onEvent: (RetrieveContactEvent) -> Unit,
    onNavigate : (RetrieveContactNavigationAction) -> Unit,
){
    val errorMessage = state.error
    // Branch order matters: isLoading is checked first, so a state that is loading and carries an
    // error shows only the loader. The content appears only when loading is false and error is
    // null.
    when {
        state.isLoading -> Loading()
        // Dismissing sends ErrorCanceled. This view stays until a later state arrives whose error
        // is null.
        errorMessage != null -> FendevikError(
            error = errorMessage,
            onDismiss = { onErrorCanceled(onEvent) }
        )

        else -> RetrieveContactContent(
            modifier = modifier,
            state = state,
            canSkip = canSkip,
            onEvent = { dispatchEvent(onEvent, it) },
            onNavigate = onNavigate
        )
    }

}

@Composable
fun RetrieveContactContent(
    modifier: Modifier,
    state: ContactState,
    canSkip: Boolean,
    onEvent: (RetrieveContactEvent) -> Unit,
    onNavigate: (RetrieveContactNavigationAction) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The search text lives only in this composable. It is lost whenever the loading or error
    // branch replaces the content, and the field then starts empty again.
    val searchText = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    // Starts true only when canSkip is false and READ_CONTACTS is already granted. With canSkip
    // true, the flag starts false even if access was granted, so the explanation page with the
    // skip button shows first. remember has no keys, so a later change of canSkip does not
    // recompute it.
    val hasPermission = remember {
        mutableStateOf(
            !canSkip && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // Writes the dialog result into the flag. A grant flips it to true, which restarts the effect
    // keyed on that flag.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> setPermissionGranted(hasPermission, isGranted) }

    // Loads the device contacts whenever the permission becomes granted
    LaunchedEffect(hasPermission.value) {
        // The effect runs on first composition and again on every flag change. This check makes a
        // change to false do nothing.
        if (hasPermission.value) {
            // Invoked on the screen's remembered scope rather than inside the effect's own
            // coroutine, with the same flag and event callback the screen uses.
            scope.LoadContactsIfRequested(hasPermission, context, onEvent)
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The flag alone picks the page: the contact list when true, the permission
            // explanation when false.
            if (hasPermission.value) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = "back",
                        modifier = Modifier
                            .size(EvolvTheme.iconSizes.deer)
                            .clip(EvolvTheme.shapes.sun)
                            .clickable {
                                navigateBack(onNavigate)
                            }
                    )

                    // The bar keeps focusRequester attached, but nothing in this code requests
                    // focus on it.
                    SearchBar(
                        value = searchText.value,
                        onValueChange = { onSearchTextChanged(onEvent, state, searchText, it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(EvolvTheme.spacing.frog)
                            .shadow(3.dp, EvolvTheme.shapes.sun)
                            .focusRequester(focusRequester),
                        placeholder = stringResource(id = R.string.lbl_search_contacts),
                        showClearIcon = true,
                        style = SearchProperties.Style.Default,
                        size = SearchProperties.Size.Small,
                        onSearch = {
                            emitSearch(onEvent, state, searchText)
                        }
                    )
                }

                // The list shows contactSearchedList, the filtered result held in state, not the
                // full state.contact list.
                ContactList(
                    contactList = state.contactSearchedList,
                    selected = { isSelectedContact(state, it) },
                    onClick = { selectContact(onEvent, it) },
                    showConfirm = state.selectedContact != Contact(),
                    onConfirm = { notifyNavigateBack(onNavigate, state) }
                )


            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_person_id),
                        contentDescription = null
                    )
                    Spacer(Modifier.height(40.dp))
                    Text(
                        text = stringResource(R.string.lbl_select_from_your_contacts),
                        fontSize = 16.sp
                    )
                    Spacer(Modifier.height(15.dp))
                    Text(
                        text = stringResource(R.string.lbl_allow_fendevik_to_access_contacts),
                        color = EvolvTheme.colors.content.tertiary.default,
                        fontSize = 16.sp

                    )
                    Spacer(Modifier.height(30.dp))
                }
                PrimaryButton(
                    label = stringResource(id = R.string.lbl_allow_access),
                    onClick = {
                        requestContactsPermission(
                            context,
                            permissionLauncher,
                            hasPermission
                        )
                    }
                )

                // Only callers that allow skipping get the manual-entry button. It navigates back
                // with whatever selectedContact state holds, which may be the default Contact()
                // since no list was shown.
                if (canSkip){
                    TextButton(
                        onClick = { navigateBackWithSelection(onNavigate, state) },
                        content = {
                            Icon(
                                imageVector = Icons.Default.Block,
                                contentDescription = stringResource(R.string.cancel),
                                tint = EvolvTheme.colors.content.primary.default,
                                modifier = Modifier.size(20.dp),
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = stringResource(id = R.string.lbl_enter_manually),
                                textAlign = TextAlign.Center,
                                style = EvolvTheme.typography.paragraph.xSmall.regular
                            )
                        })
                }

            }
        }
    }
}

/**
 * Used by the back arrow. Sends NavigateBack with no contact, unlike the confirm and skip paths.
 */
private fun navigateBack(
    onNavigate: (RetrieveContactNavigationAction) -> Unit,
) {
    onNavigate(RetrieveContactNavigationAction.NavigateBack())
}

/**
 * Used by the skip button. It sends the same action as notifyNavigateBack, carrying the current
 * selectedContact.
 */
private fun navigateBackWithSelection(
    onNavigate: (RetrieveContactNavigationAction) -> Unit,
    state: ContactState,
) {
    onNavigate(RetrieveContactNavigationAction.NavigateBack(state.selectedContact))
}

/**
 * The single writer of the permission flag, shared by the launcher callback and the button
 * handler.
 */
private fun setPermissionGranted(
    hasPermission: MutableState<Boolean>,
    granted: Boolean,
) {
    hasPermission.value = granted
}

/**
 * A null contact list becomes an empty list, so Search always gets a non-null list. The query runs
 * over the full state.contact, not the already filtered results.
 */
private fun emitSearch(
    onEvent: (RetrieveContactEvent) -> Unit,
    state: ContactState,
    searchText: MutableState<String>,
) {
    onEvent(RetrieveContactEvent.Search(searchText.value, state.contact ?: listOf()))
}

/**
 * Called by ContactList for each row.
 */
private fun isSelectedContact(
    state: ContactState,
    contact: Contact,
): Boolean = state.selectedContact == contact

/**
 * Tapping a row only sends SelectContact. Navigation waits for confirm.
 */
private fun selectContact(
    onEvent: (RetrieveContactEvent) -> Unit,
    contact: Contact,
) {
    onEvent(RetrieveContactEvent.SelectContact(contact))
}

/**
 * Used by the list's confirm action. It passes the selection held in state at the moment of the
 * click.
 */
private fun notifyNavigateBack(
    onNavigate: (RetrieveContactNavigationAction) -> Unit,
    state: ContactState,
) {
    onNavigate(RetrieveContactNavigationAction.NavigateBack(state.selectedContact))
}

/**
 * Forwards the event unchanged to the view model's handler.
 */
private fun dispatchEvent(
    onEvent: (RetrieveContactEvent) -> Unit,
    event: RetrieveContactEvent,
) {
    onEvent(event)
}

private fun onErrorCanceled(onEvent: (RetrieveContactEvent) -> Unit) {
    onEvent(RetrieveContactEvent.ErrorCanceled)
}

/**
 * Checks the permission again at click time. If it is already granted, as can happen when canSkip
 * kept the flag false, the flag is set true with no dialog. Otherwise the system dialog is
 * launched and the flag is set false. Because launch returns before the user answers, the launcher
 * callback later writes the real result.
 */
private fun requestContactsPermission(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    hasPermission: MutableState<Boolean>,
) {
    val isGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_CONTACTS
    ) == PackageManager.PERMISSION_GRANTED

    if (isGranted) {
        setPermissionGranted(hasPermission, true)
    } else {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        setPermissionGranted(hasPermission, false)
    }
}

/**
 * Example: typing "An" only updates the field. Clearing it to "" or "  " sends Search with that
 * text over the full state.contact list, so the view model receives a search each time the field
 * is emptied.
 */
private fun onSearchTextChanged(
    onEvent: (RetrieveContactEvent) -> Unit,
    state: ContactState,
    searchText: MutableState<String>,
    newText: String,
) {
    searchText.value = newText
    if (newText.isBlank()) {
        onEvent(
            RetrieveContactEvent.Search(
                newText,
                state.contact ?: listOf()
            )
        )
    }
}
