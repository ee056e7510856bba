/*
 * Renders the phone-number entry screen shown before login and connects it to PreAuthViewModel.
 * PreAuthRoute passes everything to PreAuthScreen, which collects two flows: uiStateView drives
 * the logo, loading, terms and result flags, and phoneNumberFlow feeds the phone field. User input
 * goes to the view model as events (UpdatePhoneNumberValueEvent, UpdatePhoneNumberEvent,
 * RequestOtpEvent). HandleSendOtpResult then reads the resulting state and either shows an error,
 * calls loginOtp with a timeout, or calls loginPassword. Before either login callback runs,
 * ClearErrorEvent is sent and the phone values are read from phoneNumberFlow's current value.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView
import org.koin.androidx.compose.koinViewModel

/**
 * Public entry point. It resolves the view model through Koin unless the caller passes one.
 * loginOtp receives the formatted number and a timeout in milliseconds, and loginPassword receives
 * the formatted number and the country code.
 */
@Composable
internal fun PreAuthRoute(
    modifier: Modifier = Modifier,
    viewModel: PreAuthViewModel = koinViewModel(),
    loginOtp: (String, Long) -> Unit,
    loginPassword: (String, String) -> Unit,
    onRegisterClicked: () -> Unit,
    onNoonTermsClicked: () -> Unit
) {
    PreAuthScreen(
        modifier = modifier,
        viewModel = viewModel,
        loginOtp = loginOtp,
        loginPassword = loginPassword,
        onRegisterClicked = onRegisterClicked,
        onNoonTermsClicked = onNoonTermsClicked,
    )
}


@Composable
private fun PreAuthScreen(
    modifier: Modifier,
    viewModel: PreAuthViewModel,
    loginOtp: (String, Long) -> Unit,
    loginPassword: (String, String) -> Unit,
    onRegisterClicked: () -> Unit,
    onNoonTermsClicked: () -> Unit,
) {
    val uiState by viewModel.uiStateView.collectAsStateWithLifecycle()

    // This is kept as a State object rather than delegated with `by`, because PhoneNumberView
    // takes State<PhoneNumberState>. Reading .value happens inside PreAuthContent, so phone edits
    // recompose there.
    val phoneState = viewModel.phoneNumberFlow.collectAsStateWithLifecycle()

    val isNewLogo: Boolean = uiState.isNewLogo
    val isLoading: Boolean = uiState.isLoading
    val isNoonMinutesEnabled: Boolean = uiState.isNoonMinutesEnabled

    PreAuthContent(
        modifier = modifier,
        state = phoneState,
        isNoonMinutesEnabled = isNoonMinutesEnabled,
        isLoading = isLoading,
        onPhoneNumberTextChanged = { onPhoneNumberTextChanged(viewModel, it) },
        onPhoneNumberChanged = { onPhoneNumberChanged(viewModel, it) },
        onRegisterClicked = onRegisterClicked,
        onContinueClicked = { onContinueClicked(viewModel) },
        onNoonTermsClicked = onNoonTermsClicked,
        isNewLogo = isNewLogo
    )

    // This is called directly during composition, not inside an effect. Its login callbacks
    // therefore fire on every recomposition of PreAuthScreen in which uiState still matches a
    // result branch.
    HandleSendOtpResult(
        uiState = uiState,
        onRetry = { onClearError(viewModel) },
        onTimeout = { timeout -> submitPhoneNumberAt(viewModel, loginOtp, timeout) },
        onSubmit = { submitPhoneNumber(viewModel, loginPassword) }
    )

}

@Composable
private fun PreAuthContent(
    modifier: Modifier,
    state: State<PhoneNumberState>,
    isNoonMinutesEnabled: Boolean,
    isLoading: Boolean,
    onPhoneNumberTextChanged: (String) -> Unit,
    onPhoneNumberChanged: (PhoneNumber) -> Unit,
    onRegisterClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onNoonTermsClicked: () -> Unit,
    isNewLogo: Boolean,
) {
    val evolvTheme = EvolvTheme

    // This gates the Continue button, so it stays disabled until the phone state reports a valid
    // number.
    val isValid = state.value.isValidPhoneNumber

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = evolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Header(isNewLogo)

        PhoneNumberView(
            modifier = Modifier.padding(top = evolvTheme.spacing.cat),
            state = state,
            containerColor = evolvTheme.colors.bg.primary.default,
            colors = fendevikTextFieldColors(),
            onValueChange = onPhoneNumberTextChanged,
            phoneNumber = onPhoneNumberChanged
        )

        // Header and Buttons emit their children with no container of their own. Their texts and
        // buttons are therefore laid out directly in this Column's vertical, centred stack.
        Buttons(
            isValid = isValid,
            isLoading = isLoading,
            showNoonTerms = isNoonMinutesEnabled,
            onContinueClicked = onContinueClicked,
            onRegisterClicked = onRegisterClicked,
            onNoonTermsClicked = onNoonTermsClicked
        )
    }
}

@Composable
private fun Header(isNewLogo: Boolean) {
    FendevikLogo(isNewLogo)

    Text(
        modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
        text = stringResource(R.string.enter_phone_number),
    )
}


@Composable
private fun Buttons(
    isValid: Boolean,
    isLoading: Boolean,
    showNoonTerms: Boolean,
    onContinueClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onNoonTermsClicked: () -> Unit
) {
    val evolvTheme = EvolvTheme

    // enabled follows phone validity, and loading follows uiState.isLoading while the OTP request
    // is in flight.
    PrimaryButton(
        label = stringResource(R.string.continue_btn),
        modifier = Modifier
            .padding(top = evolvTheme.spacing.fox)
            .fillMaxWidth(),
        enabled = isValid,
        loading = isLoading,
        onClick = onContinueClicked
    )

    Button(
        label = stringResource(R.string.new_register_now_btn),
        modifier = Modifier
            .padding(top = evolvTheme.spacing.frog)
            .fillMaxWidth(),
        style = ButtonProperties.Style.OnMaterial,
        onClick = onRegisterClicked,
    )

    // The terms link is shown only when uiState.isNoonMinutesEnabled is true.
    if (showNoonTerms) {
        NoonTermsText(onNoonTermsClicked)
    }
}

@Composable
private fun NoonTermsText(
    onNoonTermsClicked: () -> Unit
) {
    val prefix = stringResource(R.string.preAuth_terms_prefix)
    val postfix = stringResource(R.string.preAuth_terms_postfix)


    val linkListener = LinkInteractionListener { onNoonTermsLinkClicked(onNoonTermsClicked, it) }
    val postfixStyle = EvolvTheme.typography.label.small.toSpanStyle()

    // This produces "prefix postfix" with one space between the parts. Only the postfix is wrapped
    // in a clickable link, and its own text is used as the tag.
    val text = buildAnnotatedString {
        append("$prefix ")
        withLink(
            LinkAnnotation.Clickable(
                tag = postfix,
                linkInteractionListener = linkListener
            )
        ) {
            // This span adds an underline and the label.small span style. It repeats the secondary
            // colour the whole Text already uses, so the link differs visually only by its
            // underline and span style.
            withStyle(
                postfixStyle.copy(
                    color = EvolvTheme.colors.content.secondary.default,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(postfix)
            }
        }
    }

    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.frog),
        color = EvolvTheme.colors.content.secondary.default,
        style = EvolvTheme.typography.label.small,
        textAlign = TextAlign.Center
    )
}

/**
 * The clicked LinkAnnotation is ignored, so any click on the link maps straight to
 * onNoonTermsClicked.
 */
private fun onNoonTermsLinkClicked(
    onNoonTermsClicked: () -> Unit,
    it: LinkAnnotation
) {
    onNoonTermsClicked()
}

@Composable
private fun HandleSendOtpResult(
    uiState: PreAuthState,
    onRetry: () -> Unit,
    onTimeout: (Long) -> Unit,
    onSubmit: () -> Unit,
) {
    val error = uiState.error

    val state = uiState.data

    // Branch order sets precedence: an error wins over isValid, and isValid wins over
    // isSubmitting. With no error and null data, nothing is emitted or called.
    when {
        error != null -> {
            FendevikError(error = error, onButtonClick = onRetry)
        }

        // The safe call with == true treats null data as false, so only a present state with
        // isValid set starts the OTP flow.
        state?.isValid == true -> {
            onTimeout(state.timeoutMillis)
        }

        state?.isSubmitting == true -> {
            onSubmit()
        }

        else -> {}
    }
}

private fun onClearError(viewModel: PreAuthViewModel) {
    // Retry only sends PreAuthClearErrorEvent. The FendevikError stays on screen until
    // uiState.error is null again.
    viewModel.onEvent(PreAuthClearErrorEvent)
}

/**
 * This handler dispatches the Continue action to the view model.
 */
private fun onContinueClicked(viewModel: PreAuthViewModel) {
    // Continue only dispatches RequestOtpEvent. Navigation happens later, through
    // HandleSendOtpResult reacting to uiState.
    viewModel.onEvent(RequestOtpEvent)
}

/**
 * PhoneNumberView reports both a structured PhoneNumber and the raw typed text. They are forwarded
 * as separate events, the structured value here and the text below.
 */
private fun onPhoneNumberChanged(viewModel: PreAuthViewModel, phoneNumber: PhoneNumber) {
    viewModel.onEvent(UpdatePhoneNumberEvent(phoneNumber))
}

private fun onPhoneNumberTextChanged(viewModel: PreAuthViewModel, phoneNumber: String) {
    viewModel.onEvent(UpdatePhoneNumberValueEvent(phoneNumber))
}

private fun submitPhoneNumber(
    viewModel: PreAuthViewModel,
    onSubmit: (String, String) -> Unit
) {
    // The error is cleared first, then the number is read from phoneNumberFlow.value at call time
    // rather than from the collected phoneState. This way the latest emitted value is passed to
    // loginPassword.
    viewModel.onEvent(ClearErrorEvent)
    onSubmit(
        viewModel.phoneNumberFlow.value.formattedPhoneNumber,
        viewModel.phoneNumberFlow.value.countryCode
    )
}

private fun submitPhoneNumberAt(
    viewModel: PreAuthViewModel,
    onSubmit: (String, Long) -> Unit,
    timeout: Long
) {
    // The timeout comes unchanged from uiState.data.timeoutMillis. Only the formatted number is
    // passed here; the country code is not.
    viewModel.onEvent(ClearErrorEvent)
    onSubmit(viewModel.phoneNumberFlow.value.formattedPhoneNumber, timeout)
}
