package net.fendevik.feature.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository

/**
 * ViewModel responsible for managing the OTP (One Time Password) login flow.
 *
 * This class extends [BaseLoginViewModel] and provides wiring to communicate with the login repository and
 * interact with UI state flows for OTP processing. Handles events like otp resend and
 * otp validation.
 *
 * @param loginRepository Dependency holder providing login-related services
 *                        and the [kotlinx.coroutines.CoroutineDispatcher]
 *                        used for coroutine execution strategy.
 */
internal class LoginViewModel(
    fendevikAnalytics: FendevikAnalytics,
    featureFlags: FendevikFeatureFlags,
    userRepository: UserRepository,
    loginRepository: AuthDependencies,
) : BaseLoginViewModel(loginRepository, userRepository, fendevikAnalytics) {

    //region otp ui state
    val stateFlow = MutableStateFlow(
        OtpLoginState(isNewLogo = featureFlags.isNewDesignEnabled() ?: false),
    )
    /**
     * Same instance as stateFlow, so holders of state can also update it.
     */
    val state = stateFlow
    /**
     * MobileLoginCoroutine reads this for the repository and its IO dispatcher.
     */
    val loginRepository2 = loginRepository
    //endregion

    /**
     * Handles incoming [AuthDestination] from the UI layer and routes them
     * to the appropriate logic to update the state or trigger repository actions.
     *
     * Events include:
     * - Updating the OTP input or validation status
     * - Submitting the OTP for login
     * - Clearing errors
     * - Resending OTP
     *
     * @param event The event triggered by the user action
     */
    fun handleEvent(event: AuthDestination) {
        when (event) {
            is SetPhoneEvent -> {
                // Stored as the username for later resend calls. No state update is emitted.
                username = event.phoneNumber
            }

            // Resets otpSent to null each time the route is entered.
            RouteEnteredAction -> {
                stateFlow.update {
                    it.copy(otpSent = null)
                }
            }

            is UpdateOtp -> {
                // An OTP counts as valid only at exactly six characters. Its content is not
                // checked.
                stateFlow.update {
                    it.copy(
                        otp = event.otp,
                        isValidOtp = event.otp.length == 6,
                    )
                }
            }

            SubmitOtpAction -> {
                // Read before launching, so the request uses the OTP present when the event
                // arrived.
                val otp = stateFlow.value.otp
                viewModelScope.launch {
              LoginRequestLambda(this@LoginViewModel, otp).invoke()
                }
            }

            BackClickAction -> {
                viewModelScope.launch {
                   // Runs the resend flow through ResendOtpFlowLambda with the current username.
                   MobileLoginCoroutine(this@LoginViewModel).invoke()
                }
            }

            ResendOtpAction -> {
                // Keeps destination and isLoading and sets the third field to null.
                uiState.update {
                    LoginState(it.user, it.isLoading, null)
                }
            }

            EditNumberAction -> {
                stateFlow.update {
                    it.copy(error = null)
                }
            }
        }
    }
 }
