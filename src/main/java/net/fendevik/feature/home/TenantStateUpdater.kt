package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.Tenant

class TenantStateUpdater(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(tenant: Tenant?) {
        viewModel.uiState.update {
            // A null tenant is stored as Tenant.FENDEVIK, never as null.
            it.copy(tenant = tenant ?: Tenant.FENDEVIK)
        }
    }
}
