/*
 * Shows a read-only account profile. ProfileRoute gets the view model from Koin, and ProfileScreen
 * collects the profile and phone-number flows with lifecycle awareness before handing them to
 * ProfileContent. Nothing is drawn until the profile has a user card. The content stacks an app
 * bar, a disabled phone field and a disabled name field at the top, with a delete-account label at
 * the bottom. Every change callback discards its input, so shown values come only from view-model
 * state.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import org.koin.androidx.compose.koinViewModel

import net.fendevik.core.ui.appbar.FendevikNavigationAppBar
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField

/**
 * The view model defaults to a Koin-provided instance tied to the current ViewModelStoreOwner, and
 * callers may pass one explicitly.
 */
@Composable
internal fun ProfileRoute(
    phoneNumberViewModel: PhoneNumberViewModel = koinViewModel(),
    onBackClicked: () -> Unit
) {
    ProfileScreen(phoneNumberViewModel, onBackClicked)
}


@Composable
private fun ProfileScreen(phoneNumberViewModel: PhoneNumberViewModel, onBackClicked: () -> Unit) {
    // Delegated with by, so reading profileState recomposes this function whenever the collected
    // value changes.
    val profileState by phoneNumberViewModel.profileState.collectAsStateWithLifecycle()
    // Kept as a State object rather than unwrapped, because PhoneNumberView takes
    // State<PhoneNumberState> directly.
    val userPhoneState = phoneNumberViewModel.phoneNumberState.collectAsStateWithLifecycle()
    // A null user card emits no UI at all, which leaves the screen blank.
    profileState.userCard?.let { userCard ->
        ProfileContent(userCard, userPhoneState, onBackClicked)
    }
}

@Composable
internal fun ProfileContent(userCard: UserCardModel, userPhoneState: State<PhoneNumberState>, onBackClicked: () -> Unit) {
    // SpaceBetween pins the top column to the top edge and the delete-account label to the bottom
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.bg.primary.default)
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
            horizontalAlignment = Alignment.Start,
        ) {
            FendevikNavigationAppBar(
                stringResource(net.fendevik.core.navigation.R.string.my_account),
                onNavigationClick = onBackClicked
            )
            // Disabled, and given the same container colour for the disabled, focused and
            // unfocused states, so the field looks the same in every state.
            PhoneNumberView(
                state = userPhoneState,
                enabled = false,
                colors = OutlinedTextFieldDefaults.colors(
                    disabledContainerColor = EvolvTheme.colors.content.primary.invert,
                    unfocusedContainerColor = EvolvTheme.colors.content.primary.invert,
                    focusedContainerColor = EvolvTheme.colors.content.primary.invert,
                    cursorColor = EvolvTheme.colors.content.accent.default,
                    unfocusedBorderColor = EvolvTheme.colors.border.default,
                    focusedBorderColor = EvolvTheme.colors.content.accent.default
                ),
                onValueChange = ::ignorePhoneInput,
                phoneNumber = ::ignorePhoneNumber
            )
            // Disabled and given a no-op change handler, so it always shows userCard.name.
            FendevikOutlinedTextField(
                value = userCard.name,
                placeholder = { Text("Name") },
                enabled = false,
                contentPadding = PaddingValues(10.dp),
                onValueChange = ::ignoreFieldInput,
                shape = EvolvTheme.shapes.earth,
                modifier = Modifier.fillMaxWidth(),
            )
            // As the last item in a spacedBy(cat) column, this adds a cat-high gap on top of the
            // usual cat spacing, about twice cat below the name field.
            Spacer(modifier = Modifier.padding(top = EvolvTheme.spacing.cat))
        }
            // Spans the full width so TextAlign.Center centres it, and cow padding lifts it off
            // the bottom.
            Text(
                text = stringResource(R.string.delete_account),
                style = EvolvTheme.typography.label.medium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = EvolvTheme.spacing.cow),
                textAlign = TextAlign.Center
            )
    }
}

/**
 * No-op callbacks that fill the required change parameters and drop any input.
 */
private fun ignoreFieldInput(input: String) {}
private fun ignorePhoneInput(input: String) {}
private fun ignorePhoneNumber(phoneNumber: PhoneNumber) {}
