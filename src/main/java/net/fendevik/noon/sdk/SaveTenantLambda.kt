/*
 * Saves NOON as the tenant. The local user source is Lazy, so it is first resolved when this is
 * invoked.
 */
package net.fendevik.noon.sdk

import kotlin.Lazy
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

class SaveTenantLambda(
    private val localUserSource: Lazy<LocalUserSource>,
) {
    suspend operator fun invoke() {
        localUserSource.value.saveTenant(tenant = Tenant.NOON)
    }
}
