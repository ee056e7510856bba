/*
 * Renders the registration form and reacts to its result. RegisterRoute resolves a
 * RegisterViewModel through Koin and hands it to RegisterScreen, which collects the view model's
 * form and phone-number flows, wraps each user action in a lambda that sends an intent to onEvent,
 * and passes both down to RegisterContent. Field values only come back through those flows, so the
 * view model owns all form state. HandleRegisterResult reads the same form state: an error shows
 * the error view with a retry, and new user data triggers the success callback, which dispatches
 * RegistrationSucceeded and then calls the route's onRegister.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.extensions.RoundedCornerCheckbox
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.core.ui.language.extensions.appLanguage
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikPasswordTextField
import net.fendevik.feature.auth.R
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to a Koin-provided instance; callers can pass their own, and the route
 * adds nothing beyond forwarding to RegisterScreen.
 */
@Composable
internal fun RegisterRoute(
    modifier: Modifier = Modifier,
    onRegister: (String, String, Long) -> Unit,
    onTermsAndConditionsClicked: (title: String, url: String) -> Unit,
    viewModel: RegisterViewModel = koinViewModel(),
) {
    RegisterScreen(
        modifier = modifier,
        viewModel = viewModel,
        onRegister = onRegister,
        onTermsAndConditionsClicked = onTermsAndConditionsClicked,
    )
}

/**
 * onRegister gets the phone number, the password and a Long taken from the registered user data;
 * the screen never calls it directly, only through HandleRegisterResult.
 */
@Composable
internal fun RegisterScreen(
    modifier: Modifier,
    viewModel: RegisterViewModel,
    onRegister: (String, String, Long) -> Unit,
    onTermsAndConditionsClicked: (title: String, url: String) -> Unit,
) {
    // The context is read here so the terms lambda below can fetch a string and the app language
    // when the link is clicked.
    val context = LocalContext.current
    // Collected with lifecycle awareness, so state updates are not collected while the screen is
    // below the started state.
    val formState = viewModel.formState.collectAsStateWithLifecycle()
    // The phone number lives in its own flow, separate from formState, and is passed down as a
    // State because PhoneNumberView takes the holder itself.
    val phoneNumberState = viewModel.phoneNumberState.collectAsStateWithLifecycle()
    // Each handler is remembered per view model, so children get the same lambda instance across
    // recompositions unless the view model changes.
    val onPhoneNumberTextChanged = remember(viewModel) {
        { text: String -> viewModel.onEvent(UpdatePhoneNumberValue(text)) }
    }
    // Two phone handlers exist: this one sends the whole PhoneNumber object, while the text
    // handler above sends only the typed string.
    val onPhoneNumberChanged = remember(viewModel) {
        { phoneNumber: PhoneNumber -> viewModel.onEvent(UpdatePhoneNumber(phoneNumber)) }
    }
    val onPasswordChanged = remember(viewModel) {
        { newPassword: String -> viewModel.onEvent(UpdateRegisterPassword(newPassword)) }
    }
    val onUsernameChanged = remember(viewModel) {
        { newUsername: String -> viewModel.onEvent(UpdateUsername(newUsername)) }
    }
    val onTermsAcceptedChanged = remember(viewModel) {
        { isAccepted: Boolean -> viewModel.onEvent(UpdatePrivacyAcceptance(isAccepted)) }
    }
    // The Register button sends LoginEvent; the screen makes no request itself and learns the
    // outcome only through formState.
    val onSubmit = remember(viewModel) {
        { viewModel.onEvent(LoginEvent) }
    }
    // Keyed on both the callback and the context because the lambda reads both; keying on the view
    // model alone would keep a stale callback.
    val onTermsClicked = remember(onTermsAndConditionsClicked, context) {
        {
            // The title and the language are read when the link is clicked, not when the lambda is
            // created.
            val title = context.getString(R.string.terms_conditions)
            // This `when` has no else branch, so each new AppLanguage value needs its own URL here
            // before the code compiles.
            val url = when(context.appLanguage) {
                // Each AppLanguage maps to its own terms page, while the title stays the localized
                // string for either language.
                AppLanguage.English -> "http://delivery.example/SA/privacy-en.html"
                AppLanguage.Arabic -> "http://delivery.example/SA/privacy-ar.html"
            }
            // The route's callback decides what to do with the title and URL; this screen only
            // supplies them.
            onTermsAndConditionsClicked(title, url)
        }
    }
    RegisterContent(
        modifier = modifier,
        formState = formState,
        phoneNumberState = phoneNumberState,
        onPhoneNumberTextChanged = onPhoneNumberTextChanged,
        onPhoneNumberChanged = onPhoneNumberChanged,
        onPasswordChanged = onPasswordChanged,
        onUsernameChanged = onUsernameChanged,
        onTermsAcceptedChanged = onTermsAcceptedChanged,
        onRegister = onSubmit,
        onTermsClicked = onTermsClicked,
    )
    // formState is collected again here and its current value passed in, so the handler recomposes
    // whenever the form state changes. On success, RegistrationSucceeded is sent before onRegister
    // runs.
    HandleRegisterResult(
        state = viewModel.formState.collectAsStateWithLifecycle().value,
        onRetry = {
            viewModel.onEvent(RetryRegister)
        },
        onSuccess = { phoneNumber, password, expiresInMinutes ->
            viewModel.onEvent(RegistrationSucceeded)
            onRegister(
                phoneNumber,
                password,
                expiresInMinutes
            )
        },
    )
}

@Composable
private fun HandleRegisterResult(
    state: RegisterState,
    onRetry: () -> Unit,
    onSuccess: (String, String, Long) -> Unit
) {
    // Copied to a local so the null check in the when below carries over to the value passed to
    // FendevikError.
    val error = state.error
    when {
        // An error takes precedence: while one is set, userData is ignored and the success
        // callback never runs.
        error != null -> {
            // Retry sends RetryRegister; the error view remains for as long as the state keeps its
            // error.
            FendevikError(
                error = error,
                onButtonClick = onRetry,
            )
        }

        else -> {
            // Read only once error is null; a null userData draws nothing.
            val data = state.userData
            if (data != null) {
                // This runs as an effect keyed on userData, so it fires once for each new
                // non-null userData while error is null.
                LaunchedEffect(data) {
                    // The third argument is data.timestamp, which the onSuccess lambda in
                    // RegisterScreen calls expiresInMinutes and forwards unchanged to onRegister.
                    onSuccess(data.phoneNumber, data.password, data.timestamp)
                }
            }
        }
    }
}

@Composable
private fun RegisterContent(
    modifier: Modifier,
    formState: State<RegisterState>,
    phoneNumberState: State<PhoneNumberState>,
    onPhoneNumberTextChanged: (String) -> Unit,
    onPhoneNumberChanged: (PhoneNumber) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onRegister: () -> Unit,
    onTermsClicked: () -> Unit,
) {
    // Body and Header emit their children straight into this Column, so spacedBy applies between
    // each of their fields as well.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo choice is read from formState on each recomposition of this Column.
        Header(formState.value.isNewLogo)
        Body(
            formState = formState,
            phoneNumberState = phoneNumberState,
            onPhoneNumberTextChanged = onPhoneNumberTextChanged,
            onPhoneNumberChanged = onPhoneNumberChanged,
            onPasswordChanged = onPasswordChanged,
            onUsernameChanged = onUsernameChanged,
            onTermsAcceptedChanged = onTermsAcceptedChanged,
            onTermsClicked = onTermsClicked,
        )
        // Enabled only while canRegisterClicked is true; the loading flag also comes from
        // formState, so neither is decided here.
        PrimaryButton(
            label = stringResource(R.string.register),
            modifier = Modifier
                .padding(top = EvolvTheme.spacing.fox)
                .fillMaxWidth(),
            enabled = formState.value.canRegisterClicked,
            loading = formState.value.isLoading,
            onClick = onRegister,
        )
    }
}

/**
 * Holds no local state: each field shows a value read from a State holder and reports edits
 * through its lambda, so an edit appears only once the view model writes it back.
 */
@Composable
private fun Body(
    formState: State<RegisterState>,
    phoneNumberState: State<PhoneNumberState>,
    onPhoneNumberTextChanged: (String) -> Unit,
    onPhoneNumberChanged: (PhoneNumber) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onTermsClicked: () -> Unit,
) {
    // No modifier is given, so this view keeps its own default width, unlike the fields below that
    // fill the width.
    PhoneNumberView(
        state = phoneNumberState,
        containerColor = EvolvTheme.colors.bg.primary.default,
        colors = fendevikTextFieldColors(),
        onValueChange = onPhoneNumberTextChanged,
        phoneNumber = onPhoneNumberChanged,
    )
    // Shows formState.password; edits reach the view model as UpdateRegisterPassword through
    // onPasswordChanged.
    FendevikPasswordTextField(
        value = formState.value.password,
        onValueChange = onPasswordChanged,
        modifier = Modifier.fillMaxWidth(),
    )
    // Single-line name field with a text keyboard; unlike the OTP field elsewhere, it sets no
    // maxLength.
    FendevikOutlinedTextField(
        value = formState.value.username,
        onValueChange = onUsernameChanged,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
        singleLine = true,
        shape = MaterialTheme.shapes.small,
        colors = fendevikTextFieldColors(),
        placeholder = {
            Text(
                text = stringResource(R.string.your_name),
            )
        },
    )
    // Tapping the box changes the acceptance state; tapping the text only opens the terms, leaving
    // acceptance unchanged.
    RoundedCornerCheckbox(
        label = stringResource(R.string.i_agree_to_terms_conditions),
        checked = formState.value.privacyAccepted,
        onValueChange = onTermsAcceptedChanged,
        onClick = onTermsClicked,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun Header(
    isNewLogo: Boolean
) {
    FendevikLogo(isNewLogo)
    // This top padding adds to the Column's spacedBy gap, so the title sits further from the logo
    // than the other items are from each other.
    Text(
        text = stringResource(R.string.new_registration),
        modifier = Modifier.padding(top = EvolvTheme.spacing.turtle),
    )
    // No padding here, so only the Column's spacing separates it from the title.
    Text(
        text = stringResource(R.string.create_an_account_to_use_fendevik),
    )
}
