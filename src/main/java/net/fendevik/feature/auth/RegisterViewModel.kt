/*
 * Holds the registration form and turns UI actions into state changes and a sign-up request. Field
 * edits write into formState and recompute canRegisterClicked. Phone data lives in a separate
 * phoneNumberState. LoginEvent reads both flows, sends the repository request, and passes its
 * results to RegisterRequestMapper and UserSignedUpCollector, which both receive this view model.
 * RegistrationSucceeded resets the form.
 */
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
    val fendevikAnalytics: FendevikAnalytics,
    featureFlags: FendevikFeatureFlags
) : ViewModel() {

    /**
     * The == true comparison makes isNewLogo true only when the flag call returns exactly true.
     */
    val formState = MutableStateFlow(RegisterState(isNewLogo = featureFlags.isNewDesignEnabled() == true))
    val phoneNumberState = MutableStateFlow(PhoneNumberState())

    fun onEvent(event: AuthAction) {
        when (event) {
            is UpdatePrivacyAcceptance -> {
                // The edited value is passed to isFormValid explicitly because formState.value
                // still holds the old field while this lambda runs. The remaining fields come from
                // isFormValid's defaults.
                formState.update {
                    it.copy(
                        privacyAccepted = event.isAccepted,
                        canRegisterClicked = isFormValid(privacyAccepted = event.isAccepted)
                    )
                }
            }
            is UpdateUsername -> {
                formState.update {
                    it.copy(
                        username = event.username,
                        canRegisterClicked = isFormValid(username = event.username)
                    )
                }
            }
            is UpdateRegisterPassword -> {
                formState.update {
                    it.copy(
                        password = event.password,
                        canRegisterClicked = isFormValid(password = event.password)
                    )
                }
            }
            is UpdatePhoneNumber -> {
                // These writes change fields of the current PhoneNumberState object without
                // assigning a new value, so the flow emits nothing new. isFormValid then reads the
                // new validity through its phoneValid argument.
                phoneNumberState.value.countryCode = event.data.countryCode
                phoneNumberState.value.formattedPhoneNumber = event.data.formattedPhoneNumber
                phoneNumberState.value.isValidPhoneNumber = event.data.isValidPhone
                formState.update { it.copy(canRegisterClicked = isFormValid(phoneValid = event.data.isValidPhone)) }
            }
            is UpdatePhoneNumberValue -> {
                phoneNumberState.update{ it.copy(phoneNumber = event.phoneNumber)}
            }
            // Only the error is cleared; isLoading stays whatever catchError left it.
            RetryRegister -> {
                formState.update {
                    it.copy(
                        error = null
                    )
                }
            }
            LoginEvent -> {
                viewModelScope.launch {
                    // Values are read once when the coroutine starts, so edits made while the
                    // request runs do not change what is sent.
                    val username = formState.value.username
                    val password = formState.value.password
                    val phoneNumber = phoneNumberState.value.formattedPhoneNumber
                    val countryCode = phoneNumberState.value.countryCode

                    // The request runs on the repository's ioDispatcher. Loading is set when
                    // collection starts. A thrown error clears loading and stores the error.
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
                        // The new user id is paired with the typed number and password, then
                        // stored as userData.
                        .collect(RegisterRequestMapper(UserSignedUpCollector(this@RegisterViewModel), this@RegisterViewModel))
                }
            }
            RegistrationSucceeded -> {
                formState.update {
                    // A fresh RegisterState puts every field back to its default and carries over
                    // only isNewLogo. phoneNumberState is left untouched.
                    RegisterState(isNewLogo = it.isNewLogo)
                }
            }
        }
    }

    /**
     * Each parameter defaults to the current state, so callers override only the field being
     * changed. Example: username "a", password "", phone valid and privacy accepted give false
     * because the password is empty.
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
