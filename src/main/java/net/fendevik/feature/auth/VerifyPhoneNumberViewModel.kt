/*
 * Drives the OTP verification screen: uiState2 holds the entered code and request flags, and
 * onEvent maps each AuthViewState to a state update or a launched coroutine. Verification collects
 * registerRepository.verifyPhoneNumber through VerificationResultMapper into
 * VerifyOtpResultCollector, which reads analytics, userId, savedStateHandle and uiState2 from this
 * instance.
 */
package net.fendevik.feature.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository

/**
 * Verification View Model.
 * @property registerRepository Mobile number repository.
 * @property savedStateHandle Saved state instance.
 */
@HiltViewModel
internal class VerifyPhoneNumberViewModel @Inject constructor(
    internal val registerRepository: RegisterRepository,
    val savedStateHandle: SavedStateHandle,
    fendevikAnalytics: FendevikAnalytics,
    featureFlags: FendevikFeatureFlags,
    loginRepository: AuthDependencies,
    userRepository: UserRepository
) : BaseLoginViewModel(loginRepository, userRepository, fendevikAnalytics) {
    val analytics = fendevikAnalytics

    /**
     * Nullable; read once at construction from the saved userId argument and passed as is to
     * verifyPhoneNumber.
     */
    val userId = savedStateHandle.get<Long>("userId")

    val uiState2 = MutableStateFlow(
        VerifyPhoneNumberState(isNewLogo = featureFlags.isNewDesignEnabled() ?: false)
    )
    val uiStateView = uiState2

    init {
        // A missing phoneNumber argument leaves username empty.
        username = savedStateHandle.get<String>("phoneNumber") ?: ""
        viewModelScope.launch { ObserveUserFlowLambda(this@VerifyPhoneNumberViewModel).invoke() }
    }

    fun onEvent(event: AuthViewState) {
        when (event) {
            ClearOtpEvent -> uiState2.update { it.copy(error = null) }
            // Resets isOtpSent to null rather than to false.
            ClearPhoneEvent -> uiState2.update { it.copy(isOtpSent = null) }
            is UpdateOtpEvent -> uiState2.update {
                // Valid only at exactly four characters: "123" and "12345" both give false.
                it.copy(otp = event.otp, isValidOtp = event.otp.length == 4)
            }

            // Each StartOverEvent launches a further ObserveUserFlowLambda run in viewModelScope,
            // in addition to the one started in init.
            StartOverEvent -> viewModelScope.launch { ObserveUserFlowLambda(this@VerifyPhoneNumberViewModel).invoke() }
            ResendCodeEvent -> {
                viewModelScope.launch {
                    // Sends the OTP currently held in uiState2; SubmitStateUpdater runs before the
                    // first value, and errors go to ErrorFlowUpdater.
                    registerRepository.verifyPhoneNumber(
                        userId = userId,
                        otp = uiState2.value.otp
                    )
                        .flowOn(registerRepository.ioDispatcher)
                        .onStart { SubmitStateUpdater(this@VerifyPhoneNumberViewModel).invoke() }
                        .catchError { ErrorFlowUpdater(this@VerifyPhoneNumberViewModel).invoke(it) }
                        .collect(
                        VerificationResultMapper(
                            VerifyOtpResultCollector(this@VerifyPhoneNumberViewModel)
                        )
                    )
                }

            }
        }

    }

}
