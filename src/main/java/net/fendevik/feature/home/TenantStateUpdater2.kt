/*
 * Turns the flag on only when enabled is true and the tenant is FENDEVIK; null or false turns it
 * off.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.Tenant

fun HomeViewModel.updateFendevikFeatureFlag(enabled: Boolean?) {
    uiState.update {
        it.copy(isFendevikFeatureEnabled = enabled == true && uiState.value.tenant == Tenant.FENDEVIK)
    }
}
