package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState

internal class RegisterViewModel(
    private val registerRepository: RegisterRepository,
    private val fendevikAnalytics: FendevikAnalytics,
    featureFlags: FendevikFeatureFlags
) : ViewModel() {

    /**
     * A null flag result counts as false.
     */
    val formState = MutableStateFlow(RegisterState(isNewDesign = featureFlags.isNewDesignEnabled() == true))
    val phoneNumberState = MutableStateFlow(PhoneNumberState())

    fun onEvent(event: AuthAction) {
        when (event) {
            is UpdatePrivacyAcceptance -> {
                // The new value is passed in, because the state being built here has not been
                // written yet.
                formState.update {
                    it.copy(
                        privacyAccepted = event.isAccepted,
                        isFormValid = isFormValid(privacyAccepted = event.isAccepted)
                    )
                }
            }
            is UpdateUsername -> {
                formState.update {
                    it.copy(
                        username = event.username,
                        isFormValid = isFormValid(username = event.username)
                    )
                }
            }
            is UpdatePassword2 -> {
                formState.update {
                    it.copy(
                        password = event.password,
                        isFormValid = isFormValid(password = event.password)
                    )
                }
            }
            is UpdatePhoneNumber -> {
                // These fields are set on the current PhoneNumberState instance instead of through
                // update.
                phoneNumberState.value.countryCode = event.phoneNumber.countryCode
                phoneNumberState.value.formattedPhoneNumber = event.phoneNumber.getFormattedPhoneNumber()
                phoneNumberState.value.isValidPhoneNumber = event.phoneNumber.isValidPhone()
                // Validity is passed in directly instead of being read back from phoneNumberState.
                formState.update { it.copy(isFormValid = isFormValid(phoneValid = event.phoneNumber.isValidPhone())) }
            }
            is UpdatePhoneNumberValue -> {
                phoneNumberState.update{ it.copy(phoneNumber = event.phoneNumber)}
            }
            // Clears only the error. The entered values stay.
            RetryRegister -> {
                formState.update {
                    it.copy(
                        error = null
                    )
                }
            }
            LoginEvent -> {
                // Reads the values as they are at launch. Later edits do not change this request.
                viewModelScope.launch {
                    val username = formState.value.username
                    val password = formState.value.password
                    val phoneNumber = phoneNumberState.value.formattedPhoneNumber
                    val countryCode = phoneNumberState.value.countryCode

                    // The request runs on the repository's ioDispatcher. Loading is set when
                    // collection starts. A thrown error and a Failure result both clear loading
                    // and store the error.
                    registerRepository.postRegisterRequest(
                        username = username,
                        password = password,
                        mobile = phoneNumber,
                        countryCode = countryCode
                    ).flowOn(registerRepository.ioDispatcher)
                        .onStart { formState.update { it.copy(isLoading = true) } }
                        .catchError { error ->
                            formState.update { it.copy(isLoading = false, error = error) }
                        }
                        .collect { result ->
                            when (result) {
                                is FendevikResult.Success -> {
                                    fendevikAnalytics.userSignedUp(registrationMethod = RegistrationMethod.Email)
                                    // Replaces the state with a new RegisterState instead of a
                                    // copy, so nothing from the current state carries over.
                                    formState.update { RegisterState(isLoading = false) }
                                }
                                is FendevikResult.Failure -> {
                                    formState.update { it.copy(isLoading = false, error = result.error) }
                                }
                            }
                        }
                }
            }
            // A new default state, as after a successful register.
            RegistrationSucceeded -> {
                formState.update {
                    RegisterState()
                }
            }
        }
    }

    /**
     * All four checks must pass. An empty username or password fails. Each argument defaults to
     * the current state, so a caller passes only the field it is changing.
     */
    private fun isFormValid(
        username: String = formState.value.username,
        password: String = formState.value.password,
        phoneValid: Boolean = phoneNumberState.value.isValidPhoneNumber,
        privacyAccepted: Boolean = formState.value.privacyAccepted
    ): Boolean {
        return listOf(
            username.isNotEmpty(),
            password.isNotEmpty(),
            phoneValid,
            privacyAccepted
        ).all { it }
    }
}
