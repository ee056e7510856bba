/*
 * Keeps the password screen state in a MutableStateFlow and handles each AuthEvent. Password edits
 * update the text and its validity. SetArgs stores the phone number as username, along with the
 * country code. A login click passes the current password to the inherited login. Dismissing an
 * error clears the error in uiState.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository

internal class PasswordLoginViewModel(
    fendevikAnalytics: FendevikAnalytics,
    featureFlags: FendevikFeatureFlags,
    userRepository: UserRepository,
    loginRepository: AuthDependencies
) : BaseLoginViewModel(loginRepository, userRepository, fendevikAnalytics) {
    /**
     * isNewLogo reads the feature flag once, at construction, and a null flag counts as false.
     */
    private val _state = MutableStateFlow(
        PasswordLoginState(
            password = "",
            isValidPassword = false,
            isNewLogo = featureFlags.isNewDesignEnabled() ?: false
        )
    )
    val state = _state
    var countryCode: String = ""
        private set

    fun onEvent(event: AuthEvent) {
        when (event) {
            LoginClickedEvent -> login(state.value.password)
            is UpdatePassword -> {
                // A password is valid at six or more characters, so "abc123" passes and "abc12"
                // fails.
                _state.update {
                    val password = event.password
                    it.copy(
                        password = password,
                        isValidPassword = event.password.length >= 6
                    )
                }
            }
            is SetArgs -> {
                username = event.args.phoneNumber
                countryCode = event.args.countryCode
            }
            DismissErrorEvent -> uiState.update { it.copy(error = null) }
        }
    }
}
