/*
 * Holds pre-auth phone entry state in two StateFlows: phoneNumberFlow for the entered number and
 * uiState for loading, data and error. onEvent applies each AuthIntent, either updating those
 * flows directly or, for RequestOtpEvent, launching a preAuthFlow collection whose start, errors
 * and values go to helper objects built around this view model. A flag-update helper is launched
 * once at construction.
 */
package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState

/**
 * Login View Model.
 * @property localUserSource Local Data source.
 */
internal class PreAuthViewModel @Inject constructor(
    internal val localUserSource: LocalUserSource,
    private val loginRepository: AuthDependencies,
    internal val featureFlags: FendevikFeatureFlags
) : ViewModel() {

    val phoneNumberFlow = MutableStateFlow(PhoneNumberState())
    val uiState =
        MutableStateFlow(
            PreAuthState(
                data = null,
                isLoading = false,
                error = null,
                isNewLogo = featureFlags.isNewDesignEnabled() ?: false,
                isNoonMinutesEnabled = false,
            )
        )
    /**
     * Same MutableStateFlow instance as uiState, not a separate copy, so updates made through
     * either are seen through both.
     */
    val uiStateView = uiState

    init {
        viewModelScope.launch { NoonFlagsUpdateLambda(this@PreAuthViewModel).invoke() }
    }

    fun onEvent(event: AuthIntent) {
        when (event) {
            is UpdatePhoneNumberValueEvent -> {
                phoneNumberFlow.update { it.copy(phoneNumber = event.phoneNumber) }
            }

            is UpdatePhoneNumberEvent -> {
                // Writes into a copy of the current state object and publishes it. The copy on the
                // next line carries these fields over.
                phoneNumberFlow.value = phoneNumberFlow.value.copy().apply {
                    formattedPhoneNumber = event.data.formattedPhoneNumber
                    countryCode = event.data.countryCode
                }
                // Published as a second update after the assignment above, so a collector may
                // briefly see the new number with the old validity.
                phoneNumberFlow.update { it.copy(isValidPhoneNumber = event.data.isValidPhone) }
            }
            PreAuthClearErrorEvent -> uiState.update { it.copy(error = null) }
            ClearErrorEvent -> uiState.update { it.copy(data = null) }
            RequestOtpEvent -> {
                viewModelScope.launch {
                    // The number is read once here. flowOn moves only the upstream preAuthFlow
                    // onto ioDispatcher, onStart runs the loading helper before the first value,
                    // and each emitted value goes to StateUpdateCollector.
                    loginRepository.preAuthFlow(
                        phoneNumber = phoneNumberFlow.value.formattedPhoneNumber
                    )
                        .flowOn(loginRepository.ioDispatcher)
                        .onStart { LoadingStateUpdater(this@PreAuthViewModel).invoke() }
                        .catchError { PreAuthErrorUpdater(this@PreAuthViewModel).invoke(it) }
                        .collect(StateUpdateCollector(this@PreAuthViewModel))
                }
            }
        }
    }
}
