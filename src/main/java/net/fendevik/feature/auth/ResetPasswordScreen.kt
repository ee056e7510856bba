/*
 * Builds the reset-password screen, which has an OTP code field, a new-password field, a submit
 * button and a resend timer, and connects it to three view models supplied by Koin.
 * ResetPasswordRoute first runs ForgotPasswordInitAction with the navigation entry, then
 * ResetPasswordScreen collects the form and countdown state and passes callbacks down to
 * ResetPasswordContent, Header and Body. Each user action becomes one event sent to a view model's
 * onEvent through the small private helpers at the end. Two result handlers watch the form state
 * and the OTP state to show errors, loading and toasts, and to hand the mobile number and country
 * code to the caller once the password is reset.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.entry.ForgotPasswordEntry
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.HandleTimer
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikPasswordTextField
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun ResetPasswordRoute(
    modifier: Modifier = Modifier,
    viewModel: ResetPasswordViewModel = koinViewModel(),
    otpViewModel: ResetPasswordOtpViewModel = koinViewModel(),
    countdownViewModel: CountdownViewModel = koinViewModel(),
    args: ForgotPasswordEntry,
    onPasswordReseted: (
        mobileNumber: String,
        countryCode: String,
    ) -> Unit,
) {
    // Keyed on Unit, so the init action runs once when the route enters composition and not on
    // recomposition; it gets the same view model instances that are then passed to the screen.
    LaunchedEffect(Unit) {
        ForgotPasswordInitAction(
            navigator = viewModel,
            entry = args,
            phoneHandler = otpViewModel,
            viewModel = countdownViewModel,
        ).invoke()
    }
    ResetPasswordScreen(
        modifier = modifier,
        viewModel = viewModel,
        otpViewModel = otpViewModel,
        countdownViewModel = countdownViewModel,
        onPasswordReset = onPasswordReseted,
    )
}

/**
 * viewModel holds the password/OTP form and its submit result. otpViewModel holds OTP sending.
 * countdownViewModel only drives the resend timer.
 */
@Composable
private fun ResetPasswordScreen(
    modifier: Modifier,
    viewModel: ResetPasswordViewModel,
    otpViewModel: ResetPasswordOtpViewModel,
    countdownViewModel: CountdownViewModel,
    onPasswordReset: (
        mobileNumber: String,
        countryCode: String,
    ) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and pauses
    // below that.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val countdownState = countdownViewModel.state.collectAsStateWithLifecycle()

    // The reset button sends SubmitEvent through onOtpResendRequested, the timer's resend sends
    // SendOtpEvent to otpViewModel, and each text change sends an update action to viewModel.
    ResetPasswordContent(
        state = state,
        countdownState = countdownState,
        onPasswordChanged = { text -> onPasswordChanged(viewModel, text) },
        onOtpChanged = { text -> onOtpChanged(viewModel, text) },
        onResendOtp = {
            onResendOtp(otpViewModel)
        },
        onResetPasswordClick = {
            onOtpResendRequested(viewModel)
        },
        modifier = modifier,
    )

    // onSuccess runs from an effect, so it fires once while passwordReset stays true, not on
    // every recomposition.
    HandleResetPasswordResult(
        state = state.value,
        onRetry = {
            onSubmitClicked(viewModel)
        },
        onSuccess = {
            emitResetCredentials(onPasswordReset, viewModel)
        },
    )

    // This is a separate state from viewModel's form state and tracks only the OTP sending status.
    val otpState by otpViewModel.uiState.collectAsStateWithLifecycle()

    // Retrying after an OTP error sends DismissLoadingEvent, and success sends ResetErrorEvent,
    // both to otpViewModel.
    HandleResetPasswordOtpResult(
        state = otpState,
        onRetry = {
            onResendRequested(otpViewModel)
        },
        onSuccess = {
            onResetPasswordRequested(otpViewModel)
        },
    )
}

/**
 * Receives State holders rather than values, so each .value is read here and in Body when they
 * compose.
 */
@Composable
private fun ResetPasswordContent(
    state: State<ResetPasswordState>,
    countdownState: State<CountDownState>,
    onPasswordChanged: (String) -> Unit,
    onOtpChanged: (String) -> Unit,
    onResendOtp: () -> Unit,
    onResetPasswordClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // isNewLogo is forwarded to FendevikLogo to choose which logo is drawn.
        Header(state.value.isNewLogo)
        Body(state, countdownState, onPasswordChanged, onOtpChanged, onResendOtp)
        // The button is disabled unless isResetBtnEnabled is true, and it shows its loading look
        // while isLoading is true.
        PrimaryButton(
            label = stringResource(id = R.string.reset_password),
            enabled = state.value.isResetBtnEnabled,
            loading = state.value.isLoading,
            onClick = onResetPasswordClick,
            modifier = Modifier
                .padding(
                    top = EvolvTheme.spacing.turtle,
                )
                .fillMaxWidth(),
        )
    }
}

@Composable
private fun HandleResetPasswordResult(
    state: ResetPasswordState,
    onRetry: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Copying the error into a local val lets the null check smart-cast it to non-null for
    // FendevikError.
    val error = state.error
    // An error takes precedence, so a non-null error blocks the success effect even when
    // passwordReset is true. The == true check treats both null and false as "not yet reset".
    when {
        error != null -> FendevikError(error = error, onButtonClick = onRetry)
        state.passwordReset == true -> LaunchedEffect(Unit) { onSuccess() }
    }
}

@Composable
private fun HandleResetPasswordOtpResult(
    state: ResetPasswordOtpState,
    onRetry: () -> Unit,
    onSuccess: () -> Unit,
) {
    val context = LocalContext.current
    // Checks run in this order: isLoading, then error, then isOtpSent. For example, isLoading true
    // together with an error shows only the loader.
    when {
        state.isLoading -> Loading(EvolvTheme.colors.content.accent.default)
        state.error != null -> FendevikError(error = state.error, onButtonClick = onRetry)
        // The toast and onSuccess are called directly while this branch composes.
        state.isOtpSent == true -> {
            context.toast(stringResource(R.string.otp_has_been_sent_successfully))
            onSuccess()
        }

        state.isOtpSent == false -> {
            // Keyed on Unit, so the failure toast appears once while isOtpSent stays false, not on
            // each recomposition.
            LaunchedEffect(Unit) {
                context.toast(context.getString(R.string.can_t_send_the_otp_to_this_phone_number))
            }
        }
    }
}

@Composable
private fun Header(isNewLogo: Boolean) {
    FendevikLogo(isNewLogo)
    Text(
        text = stringResource(R.string.reset_password),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox)
    )
}

@Composable
private fun Body(
    state: State<ResetPasswordState>,
    countdownState: State<CountDownState>,
    onPasswordChanged: (String) -> Unit,
    onOtpChanged: (String) -> Unit,
    onResendOtp: () -> Unit,
) {
    // When the timer allows it, a resend sends SendOtpEvent through otpViewModel.
    HandleTimer(
        timerText = countdownState.value.timeRemaining,
        onResendClick = onResendOtp,
    )

    // The OTP field is centred, uses a decimal keyboard, caps input at 4 characters through
    // maxLength, and asks for focus through isHasRequestFocus.
    FendevikOutlinedTextField(
        value = state.value.otp,
        onValueChange = onOtpChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.cat),
        textAlign = TextAlign.Center,
        placeholder = {},
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
        shape = MaterialTheme.shapes.small,
        colors = fendevikTextFieldColors(),
        isHasRequestFocus = true,
        maxLength = 4,
    )

    // Bound to state.password; each edit goes back through onPasswordChanged as
    // UpdatePasswordAction.
    FendevikPasswordTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.cat),
        onValueChange = onPasswordChanged,
        value = state.value.password,
    )
}

/**
 * Each helper below turns one UI action into a single onEvent call on a view model. Nothing here
 * reads the return value, so changes show up only through the collected state.
 */
private fun onPasswordChanged(
    viewModel: ResetPasswordViewModel,
    text: String,
) = viewModel.onEvent(UpdatePasswordAction(password = text))

private fun onOtpChanged(
    viewModel: ResetPasswordViewModel,
    text: String,
) = viewModel.onEvent(UpdateOtpAction(otp = text))

/**
 * Sends SubmitEvent and is wired to the reset button's click.
 */
private fun onOtpResendRequested(
    viewModel: ResetPasswordViewModel,
) =
    viewModel.onEvent(SubmitEvent)

/**
 * Sends DismissLoadingEvent and serves as the retry action of the OTP error.
 */
private fun onResendRequested(
    viewModel: ResetPasswordOtpViewModel,
) =
    viewModel.onEvent(DismissLoadingEvent)

/**
 * Sends ResetErrorEvent and runs when isOtpSent becomes true.
 */
private fun onResetPasswordRequested(
    viewModel: ResetPasswordOtpViewModel,
) =
    viewModel.onEvent(ResetErrorEvent)

/**
 * Sends ClearErrorEvent2 and serves as the retry action of the reset-result error.
 */
private fun onSubmitClicked(
    viewModel: ResetPasswordViewModel,
) =
    viewModel.onEvent(ClearErrorEvent2)

/**
 * Reads mobile and countryCode from the view model when success fires and passes them to the
 * caller in that order.
 */
private fun emitResetCredentials(
    onPasswordReset: (
        mobileNumber: String,
        countryCode: String,
    ) -> Unit, viewModel: ResetPasswordViewModel,
) =
    onPasswordReset(
        viewModel.mobile,
        viewModel.countryCode,
    )

/**
 * Invoked by HandleTimer's resend click through the onResendOtp callback.
 */
private fun onResendOtp(otpViewModel: ResetPasswordOtpViewModel) =
    otpViewModel.onEvent(SendOtpEvent)
