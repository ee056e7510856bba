package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.Tenant

fun DistinctScrollInfoFlow.updateFendevikFeatureFlag(enabled: Boolean?) {
    mutableUiState.update {
        it.copy(isFendevikFeatureEnabled = enabled == true && mutableUiState.value.tenant == Tenant.FENDEVIK)
    }
}
