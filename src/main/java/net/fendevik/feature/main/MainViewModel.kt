/*
 * Holds the main screen's state in one MutableStateFlow and starts six coroutines in
 * viewModelScope from init, each through its own launcher. They run concurrently and are cancelled
 * together when the ViewModel is cleared. onEvent is the single entry for UI events: some update
 * the state with copy, and others call the optional host callbacks, which do nothing when
 * hostCallbacks is null.
 */
package net.fendevik.feature.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase

class MainViewModel(
    internal val userRepository: UserRepository,
    internal val localUserSource: LocalUserSource,
    internal val activeOrdersCountUseCase: ActiveOrdersCountUseCase,
    internal val hostCallbacks: HostCallbacks?,
    internal val featureFlags: FendevikFeatureFlags,
    internal val fendevikAnalytics: FendevikAnalytics,
) : ViewModel() {

    // ═══════════════════════════════════════════════════════════════
    //  STATE — See [MainScreenState] for the contract
    // ═══════════════════════════════════════════════════════════════

    private val _uiState = MutableStateFlow<MainScreenState>(
        MainScreenState(null, true, emptyList(), null, null, false, 0, null),
    )

    @JvmField
    val uiState: MutableStateFlow<MainScreenState> = _uiState

    // ═══════════════════════════════════════════════════════════════
    //  INITIALIZATION
    // ═══════════════════════════════════════════════════════════════

    init {
        // Each launcher only starts a coroutine, so init returns at once and none of the six waits
        // for another.
        launchProfileSync()

        launchTenantContext()

        launchPrimeDateCheck()

        launchJwtTokenGuard()

        launchActiveOrders()

        launchFeatureFlagsInit()
    }

    // ═══════════════════════════════════════════════════════════════
    //  EVENT DISPATCH
    // ═══════════════════════════════════════════════════════════════

    fun onEvent(event: MainEvent) {
        when (event) {
            is MainEventClose -> hostCallbacks?.doLogin(true)

            is MainEventRetry -> {
                viewModelScope.launch {
                    // Runs in a coroutine; with no host callbacks the retry does nothing.
                    hostCallbacks?.getSelectedAddress(true)
                }
            }

            is MainEventWithMessage -> {
                // True when the message contains the Java class name of any bottom-bar route, for
                // example a message holding that route object's fully qualified name; a null
                // message gives false.
                val visible = BottomBarItem.entries.any { entry ->
                    event.message?.contains(entry.route::class.java.name) == true
                }
                // Skipping an unchanged value avoids an extra state emission and a duplicate
                // trackHomePage report.
                if (visible == uiState.value.bottomBarVisibility) return

                _uiState.update { it.copy(bottomBarVisibility = visible) }
                hostCallbacks?.trackHomePage(visible)
            }

            is DeepLinkEvent -> {
                // The deep link stays in state until a MainEventRefresh clears it.
                _uiState.update { it.copy(deepLink = event.deepLink) }
            }

            is MainEventRefresh -> _uiState.update { it.copy(deepLink = null) }

            is MainEventDismiss -> {
              // Each dismiss launches a fresh check, so quick repeated dismisses can run several
              // at once.
              launchTokenExpiryCheckerScope()
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  COROUTINE SCOPES  —  One responsibility per method
    // ═══════════════════════════════════════════════════════════════

    private fun launchProfileSync() {
        viewModelScope.launch { ProfileSyncAction() }
    }

    // Collects the current tenant, ignoring upstream errors
    private fun launchTenantContext() {
        // catchError has an empty handler, so upstream errors end the collection quietly. Each
        // emitted tenant goes to TenantFlowCollector.
        viewModelScope.launch {
            localUserSource.getTenant()
                .catchError { }
                .collect(TenantFlowCollector(this@MainViewModel))
        }
    }

    private fun launchPrimeDateCheck() {
        // The collaborator is built with this ViewModel and then called through its invoke
        // operator.
        viewModelScope.launch { PrimeDateCheckCoroutine(this@MainViewModel)() }
    }

    private fun launchJwtTokenGuard() {
        viewModelScope.launch { JwtTokenCollector() }
    }

    private fun launchActiveOrders() {
        viewModelScope.launch { ActiveOrdersObserver() }
    }

    private fun launchFeatureFlagsInit() {
        viewModelScope.launch { MainInitEffect() }
    }

    private fun launchTokenExpiryCheckerScope() {
        viewModelScope.launch { TokenExpiryCheck() }
    }
}
