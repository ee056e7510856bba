/*
 * Builds the one-time-password login screen: the route gets LoginViewModel and CountdownViewModel
 * from Koin, runs otpLoginEffect once, and passes both view models to the screen. The screen
 * collects three state flows and passes them down as State objects, so the content composables
 * read .value themselves. User input returns to the view model as events through handleEvent. Two
 * result handlers show loading, error or toast output and trigger navigation. When the send-OTP
 * state reports success, onRouteEntered sends RouteEnteredAction and restarts the countdown from
 * the entry's otpTimeSeconds.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.entry.OtpLoginEntry
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.HandleTimer
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField
import net.fendevik.feature.auth.R
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun OtpLoginRoute(
    modifier: Modifier = Modifier,
    args: OtpLoginEntry,
    viewModel: LoginViewModel = koinViewModel(),
    countdownViewModel: CountdownViewModel = koinViewModel(),
    onLoggedIn: () -> Unit
) {
    // The Unit key makes this coroutine start on first composition and not again on recomposition.
    // It is cancelled when the route leaves composition.
    LaunchedEffect(Unit) {
        otpLoginEffect(viewModel, args, countdownViewModel)
    }

    OtpLoginScreen(
        modifier = modifier.fillMaxSize(),
        viewModel = viewModel,
        countdownViewModel = countdownViewModel,
        onOtpSent = { onRouteEntered(viewModel, countdownViewModel, args) },
        onLoggedIn = onLoggedIn
    )
}

/**
 * Sends RouteEnteredAction before starting the timer. For example, an entry with otpTimeSeconds of
 * 60 passes 60, wrapped in StartTimer, to the countdown view model.
 */
private fun onRouteEntered(
    viewModel: LoginViewModel,
    countdownViewModel: CountdownViewModel,
    entry: OtpLoginEntry
) {
    viewModel.handleEvent(RouteEnteredAction)
    countdownViewModel.startTimer(StartTimer(entry.otpTimeSeconds))
}

@Composable
private fun OtpLoginScreen(
    modifier: Modifier,
    viewModel: LoginViewModel,
    countdownViewModel: CountdownViewModel,
    onOtpSent: () -> Unit,
    onLoggedIn: () -> Unit
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. The
    // resulting State holders, not their values, are handed down so the children do the reading.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val loginState = viewModel.uiState.collectAsStateWithLifecycle()
    val countdownState = countdownViewModel.state.collectAsStateWithLifecycle()

    // isLoading comes from the login uiState, while every other field comes from the send-OTP
    // state.
    OtpLoginContent(
        state = state,
        countdownState = countdownState,
        modifier = modifier,
        onBackClick = { onBackClick(viewModel) },
        onEditNumberClick = { onEditNumberClick(viewModel) },
        onOtpChanged = { onOtpChanged(viewModel, it) },
        isLoading = loginState.value.isLoading
    )

    HandleSendOtpResult(state.value, { onSubmitOtp(viewModel) }, onOtpSent)
    HandleLoginResult(loginState.value, { onResendOtpClick(viewModel) }, onLoggedIn)
}

private fun onBackClick(viewModel: LoginViewModel) {
    viewModel.handleEvent(BackClickAction)
}

private fun onEditNumberClick(viewModel: LoginViewModel) {
    viewModel.handleEvent(SubmitOtpAction)
}

private fun onOtpChanged(viewModel: LoginViewModel, otp: String) {
    viewModel.handleEvent(UpdateOtp(otp))
}

private fun onSubmitOtp(viewModel: LoginViewModel) {
    viewModel.handleEvent(EditNumberAction)
}

private fun onResendOtpClick(viewModel: LoginViewModel) {
    viewModel.handleEvent(ResendOtpAction)
}

@Composable
private fun HandleLoginResult(result: LoginState, onRetry: () -> Unit, onLoggedIn: () -> Unit) {
    // An error wins over a user. onLoggedIn is called once from an effect when user becomes
    // non-null while error is null.
    when {
        result.error != null -> FendevikError(result.error, onButtonClick = onRetry)
        // Keyed on result.user, so recomposing with the same user does not call onLoggedIn again,
        // but a different user object restarts the effect.
        result.user != null -> LaunchedEffect(result.user) { onLoggedIn() }
    }
}

@Composable
private fun HandleSendOtpResult(result: OtpLoginState, onRetry: () -> Unit, onSent: () -> Unit) {
    // The context is read during composition so the toast branches below can resolve strings and
    // show toasts.
    val context = LocalContext.current
    // Branches are checked in order, so loading hides any error or sent flag, and an error hides
    // otpSent. When otpSent is null and nothing else applies, nothing is drawn.
    when {
        result.isLoading -> {
            Loading(color = EvolvTheme.colors.content.accent.default)
        }
        result.error != null -> {
            FendevikError(result.error, onButtonClick = onRetry)
        }
        result.otpSent == false -> {
            // With a Unit key, the failure toast appears once while this branch stays composed. It
            // appears again only if the branch leaves composition and later comes back.
            LaunchedEffect(Unit) {
                context.toast(context.getString(R.string.can_t_send_the_otp_to_this_phone_number))
            }
        }
        // This branch runs during composition, not in an effect. While otpSent stays true, every
        // recomposition shows the toast again and calls onSent, which restarts the timer.
        result.otpSent == true -> {
            context.toast(context.getString(R.string.otp_has_been_sent_successfully))
            onSent()
        }
    }
}

@Composable
internal fun OtpLoginContent(
    state: State<OtpLoginState>,
    countdownState: State<CountDownState>,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onEditNumberClick: () -> Unit,
    onOtpChanged: (String) -> Unit,
    isLoading: Boolean,
) {
    // The children stack from the top and are centred horizontally. The login button stays
    // disabled until state.isValidOtp is true and shows its loading look from isLoading.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header Section
        Header(isNewLogo = state.value.isNewLogo)

        // OTP Code Input Field
        Body(state, countdownState, onOtpChanged, onBackClick)

        // Login Button
        PrimaryButton(
            label = stringResource(R.string.login),
            modifier = Modifier
                .padding(top = EvolvTheme.spacing.fox)
                .fillMaxWidth(),
            enabled = state.value.isValidOtp,
            loading = isLoading,
            onClick = onEditNumberClick
        )
    }
}

/**
 * The Header runs inside the Column's scope, so the logo and both texts join the same vertical
 * stack. isNewLogo only chooses which logo FendevikLogo draws.
 */
@Composable
private fun Header(isNewLogo: Boolean) {
    // Logo
    FendevikLogo(isNewLogo)

    // Heading text
    Text(
        stringResource(R.string.login),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
    )

    // Subheading text
    Text(
        stringResource(R.string.otp_has_been_sent),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
    )
}

/**
 * The field shows state.otp, and each edit goes out through onOtpChanged as UpdateOtp. Typed
 * characters appear only after the view model stores them. Input is capped at 6 characters and
 * offers a decimal keyboard, so a seventh digit is not accepted by the field.
 */
@Composable
private fun Body(
    state: State<OtpLoginState>,
    countdownState: State<CountDownState>,
    onOtpChanged: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    HandleTimer(countdownState.value.timeRemaining, onResendClick = onBackClick)

    // OTP input field
    FendevikOutlinedTextField(
        value = state.value.otp,
        onValueChange = onOtpChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.cat),
        textAlign = TextAlign.Center,
        placeholder = {},
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        maxLength = 6,
        shape = MaterialTheme.shapes.small,
        colors = otpTextFieldColors(),
    )
}
