/*
 * Edit action that stores a Tenant under tenantKey as its name in plain text rather than JSON,
 * overwriting any earlier value.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.Tenant

// Action object for saving Tenant (string)
internal class SaveTenantAction(
    private val tenant: Tenant,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[tenantKey] = tenant.name
    }
}
