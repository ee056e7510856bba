/*
 * Holds the noon minutes screen state and connects the app to the minutes SDK. On creation it
 * builds the SDK with a host API bound to this view model. It then launches coroutines in
 * viewModelScope for an optional deep link, a JWT token check and a data sharing consent check.
 * Screen events go to onEvent, and helpers change the single MutableStateFlow, which the UI reads
 * through the read-only uiState. login logs an analytics event and hands over to the authenticator
 * with callbacks that stop loading, request login navigation or log out.
 */
package net.fendevik.core.externalPartners.presentation.ui.noon.manipulator

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evbedex.minuteskit.sdkManager.MinutesSdkBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.externalPartners.approveDataSharingState
import net.fendevik.core.externalPartners.CheckJwtTokenLambda
import net.fendevik.core.externalPartners.DataSharingConsentLambda
import net.fendevik.core.externalPartners.ExternalPartnerAuthenticator
import net.fendevik.core.externalPartners.HandleDeeplinkLambda
import net.fendevik.core.externalPartners.NoonMinutesEvent
import net.fendevik.core.externalPartners.NoonMinutesEventHandler
import net.fendevik.core.externalPartners.NoonMinutesHostAppApi
import net.fendevik.core.externalPartners.NoonMinutesState
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.core.ui.language.extensions.getAppLanguage
import timber.log.Timber

class NoonMinutesViewModel(
    internal val application: Context,
    private val authenticateUseCase: ExternalPartnerAuthenticator,
    val localUserSource: LocalUserSource,
    internal val localConfigSource: LocalConfigSource,
    private val analytics: FendevikAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once from the saved navigation arguments; when it is null, no deep link coroutine is
     * launched.
     */
    internal val deepLink = savedStateHandle.get<String>(key = "deepLink")

    /**
     * Every change uses update on this flow, so writes from the concurrent coroutines each apply
     * to the latest state rather than overwriting one another.
     */
    internal val state = MutableStateFlow(
        NoonMinutesState()
    )
    val uiState = state.asStateFlow()

    init {
        // The host API is given this view model, so the SDK it is built into can reach back into
        // the screen's state and helpers.
        val hostApi = NoonMinutesHostAppApi(localUserSource, this, analytics)
        MinutesSdkBuilder.Builder(
            application,
            hostApi
        ).build()

        deepLink?.let {
            viewModelScope.launch { HandleDeeplinkLambda(this@NoonMinutesViewModel).invoke() }
        }

        // The launched jobs run independently, so they may finish in any order.
        viewModelScope.launch { CheckJwtTokenLambda(this@NoonMinutesViewModel).invoke() }

        Timber.tag("NoonMinutes").v("Checking previous data sharing consent value")

        viewModelScope.launch { DataSharingConsentLambda(this@NoonMinutesViewModel).invoke() }
    }

    fun onEvent(event: NoonMinutesEvent) = NoonMinutesEventHandler(this)(event)

    fun getAppLanguage(): AppLanguage = application.getAppLanguage()

    /**
     * navigationCallbacks holds a single pending request, so setting a new one replaces any
     * earlier request the UI has not yet handled.
     */
    fun navigateToLogin() {
        state.update {
            it.copy(
                navigationCallbacks = NoonMinutesNavigationCallbacks.NavigateToLogin
            )
        }
    }

    fun logout() {
        // logout returns as soon as the coroutine is launched and does not wait for
        // approveDataSharingState to finish.
        viewModelScope.launch {
            approveDataSharingState()
        }
    }

    fun setLoading(isLoading: Boolean) {
        state.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun setHomeScreenVisibility(isHome: Boolean) {
        state.update {
            it.copy(
                navigationCallbacks = NoonMinutesNavigationCallbacks.HomeScreenVisibility(isHome)
            )
        }
    }

    /**
     * Logs the event on every call, with force sent as the string true or false, then returns
     * whatever the authenticator returns.
     */
    suspend fun login(force: Boolean): String? {
        analytics.logEvent(
            Event(
                EventKey.NOON_LOGIN_PERFORMED,
                mapOf("force" to force.toString())
            )
        )
        return authenticateUseCase.authenticate(
            force,
            { setLoading(false) },
            ::navigateToLogin,
            { logout() }
        )
    }
}
