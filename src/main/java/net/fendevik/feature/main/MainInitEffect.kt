/*
 * Runs the startup host calls in order: a non-forced login, home-page tracking with the current
 * bar visibility, then address selection for tenants other than FENDEVIK.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant

internal suspend fun MainViewModel.MainInitEffect() {
    hostCallbacks?.doLogin(
        forceLogin = false
    )
    hostCallbacks?.trackHomePage(
        isVisible = uiState.value.bottomBarVisibility
    )
    // Reads only the first tenant; an empty flow or a null tenant skips the address request.
    localUserSource.getTenant().firstOrNull()?.let {
        if (it != Tenant.FENDEVIK) {
            hostCallbacks?.getSelectedAddress(
                requireAddress = false
            )
        }
    }
}
