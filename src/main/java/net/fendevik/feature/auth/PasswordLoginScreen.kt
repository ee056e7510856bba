/*
 * Builds the password step of login in Compose. PasswordLoginRoute passes the navigation arguments
 * to the login and reset-password view models once, then PasswordLoginScreen collects their state
 * and turns user actions into events on them. Login results and OTP results are handled
 * separately: an error shows FendevikError with a retry, a non-null user calls onLoggedIn, and a
 * sent OTP calls forgotPasswordRequested with the login view model's username and country code.
 * The layout is a column with a logo header, a password field and two buttons.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.entry.PasswordLoginEntry
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikPasswordTextField
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PasswordLoginRoute(
    modifier: Modifier = Modifier,
    args: PasswordLoginEntry,
    viewModel: PasswordLoginViewModel = koinViewModel(),
    resetViewModel: ResetPasswordOtpViewModel = koinViewModel(),
    onLoggedIn: () -> Unit,
    forgotPasswordRequested: (String, String) -> Unit,
) {
    // Runs once to hand the navigation arguments to both view models
    LaunchedEffect(Unit) {
        passwordLoginNavigation(
            viewModel = viewModel,
            args = args,
            navigator = resetViewModel
        )
    }
    PasswordLoginScreen(
        modifier = modifier.fillMaxSize(),
        viewModel = viewModel,
        resetViewModel = resetViewModel,
        onLoggedIn = onLoggedIn,
        forgotPasswordRequested = forgotPasswordRequested,
    )
}

@Composable
private fun PasswordLoginScreen(
    modifier: Modifier,
    viewModel: PasswordLoginViewModel,
    resetViewModel: ResetPasswordOtpViewModel,
    onLoggedIn: () -> Unit,
    forgotPasswordRequested: (String, String) -> Unit,
) {
    val loginResult by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept as a State object rather than delegated, so the child composables read state.value
    // themselves.
    val state = viewModel.state.collectAsStateWithLifecycle()
    PasswordLoginContent(
        state = state,
        isLoading = loginResult.isLoading,
        onPasswordChanged = { password ->
            viewModel.onEvent(UpdatePassword(password))
        },
        onLoginClicked = { viewModel.onEvent(LoginClickedEvent) },
        onForgotPasswordClicked = {
            resetViewModel.onEvent(DismissLoadingEvent)
            resetViewModel.onEvent(SendOtpEvent)
        },
        modifier = modifier
    )

    HandleLoginResult(
        result = loginResult,
        onRetry = { viewModel.onEvent(DismissErrorEvent) },
        onLoggedIn = { onLoggedIn() },
    )

    val otpResult by resetViewModel.uiState.collectAsStateWithLifecycle()
    HandleResetPasswordOtpResult(
        result = otpResult,
        onRetry = { resetViewModel.onEvent(SendOtpEvent) },
        onSuccess = {
            resetViewModel.onEvent(ResetErrorEvent)
            forgotPasswordRequested(
                viewModel.username,
                viewModel.countryCode,
            )
        },
    )
}

@Composable
private fun HandleLoginResult(
    result: LoginState,
    onRetry: () -> Unit,
    onLoggedIn: () -> Unit,
) {
    // The error branch is checked first, so if both error and user are set, only the error is
    // shown and onLoggedIn is not called.
    when {
        result.error != null -> {
            FendevikError(error = result.error, onButtonClick = { onRetry() })
        }

        result.user != null -> {
            // Called once from an effect when user becomes non-null.
            LaunchedEffect(result.user) { onLoggedIn() }
        }
    }
}

@Composable
private fun HandleResetPasswordOtpResult(
    result: ResetPasswordOtpState,
    onRetry: () -> Unit,
    onSuccess: () -> Unit,
) {
    val context = LocalContext.current
    // The order of the branches decides what is shown: loading wins over an error, and an error
    // wins over isOtpSent. When isOtpSent is null and nothing else is set, nothing is rendered.
    when {
        result.isLoading -> {
            Loading(color = EvolvTheme.colors.content.accent.default)
        }

        result.error != null -> {
            FendevikError(error = result.error, onButtonClick = { onRetry() })
        }

        result.isOtpSent == true -> {
            // Called directly during composition rather than from an effect, so it runs again on
            // each recomposition while isOtpSent stays true.
            onSuccess()
        }

        result.isOtpSent == false -> {
            // The toast shows once while this branch stays in composition. If the state leaves
            // this branch and later returns to it, the toast shows again.
            LaunchedEffect(Unit) {
                context.toast(context.getString(R.string.can_t_send_the_otp_to_this_phone_number))
            }
        }
    }
}

@Composable
private fun PasswordLoginContent(
    state: State<PasswordLoginState>,
    isLoading: Boolean,
    onPasswordChanged: (String) -> Unit,
    onLoginClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(state.value.isNewLogo)
        Body(state, onPasswordChanged)
        Buttons(
            isValid = state.value.isValidPassword,
            isLoading = isLoading,
            onLoginClicked = onLoginClicked,
            onForgotPasswordClicked = onForgotPasswordClicked
        )
    }
}

@Composable
private fun Header(isNewLogo: Boolean) {
    FendevikLogo(isNewDesign = isNewLogo)
    Text(
        text = stringResource(id = R.string.enter_password),
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
    )
}

@Composable
private fun Body(state: State<PasswordLoginState>, onPasswordChanged: (String) -> Unit) {
    // The field shows only state.value.password. Each keystroke is sent as UpdatePassword, so the
    // text changes once the view model updates its state.
    FendevikPasswordTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.cat),
        value = state.value.password,
        onValueChange = onPasswordChanged,
        colors = fendevikTextFieldColors()
    )
}

@Composable
private fun Buttons(isValid: Boolean, isLoading: Boolean, onLoginClicked: () -> Unit, onForgotPasswordClicked: () -> Unit) {
    // Stays disabled until the state reports a valid password, and shows its loading indicator
    // while a login is in progress.
    PrimaryButton(
        label = stringResource(id = R.string.login),
        modifier = Modifier
            .padding(top = EvolvTheme.spacing.turtle)
            .fillMaxWidth(),
        enabled = isValid,
        loading = isLoading,
        onClick = onLoginClicked
    )

    // This button has no enabled or loading flag, so it can be pressed at any time, including
    // during a login.
    Button(
        onClick = onForgotPasswordClicked,
        label = stringResource(id = R.string.forgot_password_btn),
        modifier = Modifier
            .padding(top = EvolvTheme.spacing.turtle)
            .fillMaxWidth(),
        style = ButtonProperties.Style.OnMaterial
    )
}
