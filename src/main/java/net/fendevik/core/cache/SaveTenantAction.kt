package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.Tenant

// Action object for saving Tenant (string)
internal class SaveTenantAction(
    private val tenant: Tenant,
) {
    /**
     * Only the tenant's name is stored, so reading it back must rebuild a Tenant from that string.
     */
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[tenantKey] = tenant.name
    }
}
