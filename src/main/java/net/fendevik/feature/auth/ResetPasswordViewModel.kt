/*
 * Drives the reset-password screen through one MutableStateFlow of ResetPasswordState that every
 * event updates. SetArgsAction must arrive before SubmitEvent, because mobile and countryCode
 * start empty and only that event fills them. On submit, the repository flow sets the loading flag
 * when collection starts. Errors are written into state through catchError, and
 * ResetStateCollector writes successful results into the same state.
 */
package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags

internal class ResetPasswordViewModel(
    private val resetPasswordRepository: ResetPasswordRepository,
    featureFlags: FendevikFeatureFlags
) : ViewModel() {
    val state = MutableStateFlow(
        ResetPasswordState(
            passwordReset = null,
            isLoading = false,
            error = null,
            otp = "",
            password = "",
            isResetBtnEnabled = false,
            isNewLogo = featureFlags.isNewDesignEnabled() ?: false
        )
    )
    /**
     * Read-only view of the same flow, so screens observe state without being able to write it.
     */
    val uiState: StateFlow<ResetPasswordState> = state

    var mobile = ""
    var countryCode = ""
    fun onEvent(event: AuthUiEvent) {
        when (event) {
            is UpdatePasswordAction -> {
                state.update {
                    // Only the changed field is passed, and the other defaults to the current
                    // state, so the button reflects both inputs.
                    it.copy(password = event.password, isResetBtnEnabled = isFormValid(password = event.password))
                }
            }

            is UpdateOtpAction -> {
                state.update {
                    it.copy(otp = event.otp, isResetBtnEnabled = isFormValid(otp = event.otp))
                }
            }

            SubmitEvent -> {
                viewModelScope.launch {
                    // Password and OTP are read from state when the coroutine runs, not copied
                    // into the event.
                    val password = state.value.password
                    val otp = state.value.otp
                    resetPasswordRepository.resetPassword(
                        mobile = mobile,
                        countryCode = countryCode,
                        password = password,
                        otp = otp
                    )
                        .onStart { state.update { it.copy(isLoading = true) } }
                        .catchError { error -> state.update { it.copy(isLoading = false, passwordReset = null, error = error) } }
                        .collect(ResetStateCollector(this@ResetPasswordViewModel))
                }
            }

            ClearErrorEvent2 -> {
                state.update { it.copy(error = null) }
            }

            is SetArgsAction -> {
                // These values persist across submits until the next SetArgsAction replaces them.
                mobile = event.args.phoneNumber
                countryCode = event.args.countryCode
            }
        }
    }

    private fun isFormValid(
        otp: String = state.value.otp,
        password: String = state.value.password
    ): Boolean {
        // Example: otp "1234" with password "a" gives true, while a three-character OTP or an
        // empty password gives false; only length is checked, not digits.
        return listOf(otp.length == 4, password.isNotEmpty()).all { it }
    }
}
