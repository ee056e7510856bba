package net.fendevik.feature.auth

// The auth screens' plain events, one object each, under the base each view model's onEvent takes.

// Pre-auth (PreAuthViewModel.onEvent)
internal object PreAuthClearErrorEvent : AuthIntent()
internal object ClearErrorEvent : AuthIntent()
internal object RequestOtpEvent : AuthIntent()

// OTP login (LoginViewModel.handleEvent)
internal object RouteEnteredAction : AuthDestination()
internal object SubmitOtpAction : AuthDestination()
internal object BackClickAction : AuthDestination()
internal object ResendOtpAction : AuthDestination()
internal object EditNumberAction : AuthDestination()

// Password login (PasswordLoginViewModel.onEvent)
internal object LoginClickedEvent : AuthEvent()
internal object DismissErrorEvent : AuthEvent()

// Reset password (ResetPasswordViewModel.onEvent)
internal object SubmitEvent : AuthUiEvent()
internal object ClearErrorEvent2 : AuthUiEvent()

// Reset-password OTP (ResetPasswordOtpViewModel.onEvent)
internal object DismissLoadingEvent : AuthUiState()
internal object ResetErrorEvent : AuthUiState()
internal object SendOtpEvent : AuthUiState()

// Register (RegisterViewModel.onEvent)
internal object RetryRegister : AuthAction()
internal object LoginEvent : AuthAction()
internal object RegistrationSucceeded : AuthAction()

// Phone verification (VerifyPhoneNumberViewModel.onEvent)
internal object ClearOtpEvent : AuthViewState()
internal object ClearPhoneEvent : AuthViewState()
internal object StartOverEvent : AuthViewState()
internal object ResendCodeEvent : AuthViewState()
