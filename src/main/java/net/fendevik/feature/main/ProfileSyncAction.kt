package net.fendevik.feature.main

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.extensions.catchError

internal suspend fun MainViewModel.ProfileSyncAction() {
    val hasToken = localUserSource.getJwtToken().firstOrNull() != null
    val tenant = localUserSource.getTenant().firstOrNull()
    // Runs only for a signed-in user on the FENDEVIK tenant; otherwise returns without fetching.
    if (!hasToken || tenant != Tenant.FENDEVIK) return
    userRepository.remoteProfile.catchError { FlowErrorHandler() }.collect(UserEmissionSink.INSTANCE)
}
