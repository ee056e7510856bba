/*
 * Shows the phone-verification step: an OTP field, a resend countdown and a verify button, plus
 * handling for the verification and login results. The route hands its view models to the screen.
 * The screen collects the verification state (uiStateView), the login state (uiState) and the
 * countdown state, and turns UI callbacks into onEvent calls. HandleVerifyResult and
 * HandleLoginResult turn these states into a spinner, error dialogs, toasts or navigation. A
 * successful OTP send clears isOtpSent and restarts the countdown at 60.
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
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.HandleTimer
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point that takes both view models from Koin and fills the available size.
 */
@Composable
internal fun VerifyPhoneNumberRoute(
    modifier: Modifier = Modifier,
    viewModel: VerifyPhoneNumberViewModel = koinViewModel(),
    countdownViewModel: CountdownViewModel = koinViewModel(),
    onLoggedIn: () -> Unit
) {
    VerifyPhoneNumberScreen(
        modifier = modifier.fillMaxSize(),
        viewModel = viewModel,
        countdownViewModel = countdownViewModel,
        onLoggedIn = onLoggedIn
    )
}

@Composable
private fun VerifyPhoneNumberScreen(
    modifier: Modifier,
    viewModel: VerifyPhoneNumberViewModel,
    countdownViewModel: CountdownViewModel,
    onLoggedIn: () -> Unit
) {
    // Kept as State rather than a delegated value so the content reads .value itself.
    val uiState = viewModel.uiStateView.collectAsStateWithLifecycle()
    // uiState is not declared in VerifyPhoneNumberViewModel, so it comes from BaseLoginViewModel
    // and is separate from uiStateView.
    val loginState by viewModel.uiState.collectAsStateWithLifecycle()
    // Passed on separately so the verify button also shows progress while login runs.
    val isLoginLoading = loginState.isLoading
    val timerState = countdownViewModel.state.collectAsStateWithLifecycle()

    // The verify button sends ResendCodeEvent, which submits userId and the current OTP for
    // verification. A timer timeout sends StartOverEvent.
    VerifyPhoneNumberContent(
        state = uiState,
        timerState = timerState,
        modifier = modifier,
        onStartOver = { viewModel.onEvent(StartOverEvent) },
        onVerifyClick = { viewModel.onEvent(ResendCodeEvent) },
        onOtpChange = { viewModel.onEvent(UpdateOtpEvent(it)) },
        isLoginLoading = isLoginLoading
    )

    // This collects uiStateView a second time, separately from uiState above.
    HandleVerifyResult(
        state = viewModel.uiStateView.collectAsStateWithLifecycle().value,
        onRetry = { viewModel.onEvent(ClearOtpEvent) },
        onVerified = {
            viewModel.onEvent(ClearPhoneEvent)
            countdownViewModel.startTimer(StartTimer(60))
        }
    )

    // The retry here sends ClearOtpEvent, the same event as the verification retry.
    HandleLoginResult(
        loginState = loginState,
        onRetry = { viewModel.onEvent(ClearOtpEvent) },
        onLoggedIn = onLoggedIn
    )

}

@Composable
private fun HandleVerifyResult(
    state: VerifyPhoneNumberState,
    onRetry: () -> Unit,
    onVerified: () -> Unit
) {
    val context = LocalContext.current

    // Only one branch runs, so the order sets priority: loading hides any error, an error
    // suppresses the toasts, and isVerified is only checked when isOtpSent is null. The failure
    // toasts run from effects, so each shows once while its state holds.
    if (state.otpLoading) {
        // Loading comes first, so an error or a send result stays hidden while otpLoading is true.
        Loading(EvolvTheme.colors.content.accent.default)
    } else if (state.error != null) {
        FendevikError(
            error = state.error,
            onButtonClick = onRetry
        )
    } else if (state.isOtpSent == false) {
        LaunchedEffect(Unit) { context.toast(context.getString(R.string.can_t_send_the_otp_to_this_phone_number)) }
    } else if (state.isOtpSent == true) {
        // This runs during composition, so the toast repeats on each recomposition until
        // onVerified sends ClearPhoneEvent and isOtpSent goes back to null.
        context.toast(context.getString(R.string.otp_has_been_sent_successfully))
        // Besides clearing isOtpSent, this restarts the countdown with StartTimer(60).
        onVerified()
    } else if (state.isVerified == false) {
        // Reached only when isOtpSent is null, so a failed verification shows only after the send
        // flag has been cleared.
        LaunchedEffect(Unit) { context.toast(context.getString(R.string.can_t_verify_this_phone_number_please_try_again_later)) }
    }

}

@Composable
private fun HandleLoginResult(
    loginState: LoginState,
    onRetry: () -> Unit,
    onLoggedIn: () -> Unit
) {
    // An error takes precedence over a user, so onLoggedIn is only called when error is null.
    if (loginState.error != null) {
        FendevikError(
            error = loginState.error,
            onButtonClick = onRetry
        )
    } else if (loginState.user != null) {
        // Keyed on the user, so onLoggedIn runs once for each distinct user value and not on every
        // recomposition.
        LaunchedEffect(loginState.user) { onLoggedIn() }
    }
}

@Composable
internal fun VerifyPhoneNumberContent(
    state: State<VerifyPhoneNumberState>,
    timerState: State<CountDownState>,
    modifier: Modifier,
    onStartOver: () -> Unit,
    onVerifyClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    isLoginLoading: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(
            state.value.isNewLogo
        )
        Body(
            otpState = state,
            timerState = timerState,
            onOtpChange = onOtpChange,
            onTimeout = onStartOver
        )
        // Enabled only when isValidOtp is true. UpdateOtpEvent sets it for exactly four
        // characters, so "1234" enables the button and "123" does not. The spinner shows while
        // verifying or logging in.
        PrimaryButton(
            label = stringResource(id = R.string.verify),
            modifier = Modifier
                .padding(top = EvolvTheme.spacing.fox)
                .fillMaxWidth(),
            enabled = state.value.isValidOtp,
            loading = state.value.verifyLoading || isLoginLoading,
            onClick = onVerifyClick
        )
    }
}

@Composable
private fun Header(
    isNewLogo: Boolean
) {
    // isNewLogo comes from isNewDesignEnabled in the view model, and false is used when that
    // returns null.
    FendevikLogo(isNewDesign = isNewLogo)
    Text(
        text = stringResource(R.string.verify_phone_number),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
    )
    Text(
        text = stringResource(R.string.otp_has_been_sent),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
    )
}

@Composable
private fun Body(
    otpState: State<VerifyPhoneNumberState>,
    timerState: State<CountDownState>,
    onOtpChange: (String) -> Unit,
    onTimeout: () -> Unit
) {
    // The countdown is given onTimeout, which the screen wires to StartOverEvent.
    HandleTimer(timerState.value.timeRemaining, onTimeout)
    // Every edit sends UpdateOtpEvent, which stores the text and recomputes isValidOtp. Unlike the
    // reset-password OTP field, no maxLength is passed here.
    FendevikOutlinedTextField(
        value = otpState.value.otp,
        onValueChange = onOtpChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.cat),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Decimal
        ),
        textAlign = TextAlign.Center,
        placeholder = {},
        shape = MaterialTheme.shapes.small,
        colors = fendevikTextFieldColors(),
        singleLine = true,
        maxLines = 4
    )
}
