package net.fendevik.feature.main

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant

internal suspend fun MainViewModel.MainInitEffect() {
    // Every host call here is skipped when hostCallbacks is null.
    hostCallbacks?.doLogin(
        resetInstall = false
    )
    hostCallbacks?.trackHomePage(
        isNavigationRestored = uiState.value.bottomBarVisibility
    )
    // Only the first tenant value is read; with no emission the address fetch is skipped.
    localUserSource.getTenant().firstOrNull()?.let {
        if (it != Tenant.FENDEVIK) {
            hostCallbacks?.getSelectedAddress(
                showError = false
            )
        }
    }
}
