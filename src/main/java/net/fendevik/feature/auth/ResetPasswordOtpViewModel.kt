/*
 * Keeps the phone number and country code for a password reset, sends the reset OTP through the
 * repository, and publishes progress in one state flow. onEvent is the only way in.
 * SetPhoneCountryEvent must come before SendOtpEvent, or the request goes out with empty strings.
 * On the send path, the start sets isLoading and a failure replaces the whole state with one that
 * holds only the error. Each result goes to OtpSentCollector, which is given this view model.
 */
package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError

internal class ResetPasswordOtpViewModel(
    private val resetPasswordRepository: ResetPasswordRepository
) : ViewModel() {
    /**
     * Set by SetPhoneCountryEvent and read when SendOtpEvent fires; empty until then.
     */
    var mobile = ""
    var countryCode = ""
    val state = MutableStateFlow(ResetPasswordOtpState())
    /**
     * Same MutableStateFlow as state, not a read-only view.
     */
    val uiState = state

    fun onEvent(event: AuthUiState) {
        when (event) {
            // Clears only the error; isLoading keeps its value.
            DismissLoadingEvent -> state.update { it.copy(error = null) }
            is SetPhoneCountryEvent -> {
                mobile = event.phoneNumber
                countryCode = event.countryCode
            }

            // Resets isOtpSent to null and leaves error as it is.
            ResetErrorEvent -> state.update { it.copy(isOtpSent = null) }
            // Each SendOtpEvent launches its own coroutine and does not cancel one that is still
            // running.
            SendOtpEvent -> viewModelScope.launch {
                // mobile and countryCode are read when this block runs on the repository's
                // ioDispatcher, not when the event arrives.
                flow {
                    emit(
                        resetPasswordRepository.sendResetPasswordOtp(
                            SendResetPasswordOtpParam(
                                mobile = mobile,
                                countryCode = countryCode
                            )
                        )
                    )
                }
                    .flowOn(resetPasswordRepository.ioDispatcher)
                    .onStart { state.update { it.copy(isLoading = true) } }
                    .catchError { error ->
                        state.update { ResetPasswordOtpState(error = error) }
                    }
                    .collect(OtpSentCollector(this@ResetPasswordOtpViewModel))
            }
        }
    }
}
