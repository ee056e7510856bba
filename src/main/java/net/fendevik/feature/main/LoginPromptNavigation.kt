package net.fendevik.feature.main

import androidx.navigation.NavController
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.core.navigation.extensions.navigateSafe

/**
 *  Tenant-aware login prompt.
 *
 *  - Fendevik → navigates to PreAuthEntry
 *  - Noon → delegates back to the host platform via [promptHostLogin]
 *
 * @param tenant         Current tenant (Fendevik or Noon).
 * @param promptHostLogin Callback that opens the host platform's login flow.
 */
internal fun NavController.navigateToLogin(
    tenant: Tenant,
    promptHostLogin: () -> Unit,
) {
    // Each Tenant value needs a branch here. Only Fendevik navigates inside this graph; Noon hands
    // login over to the host.
    when (tenant) {
        Tenant.FENDEVIK -> {
            navigateSafe(
                route = PreAuthEntry,
            )
        }

        Tenant.NOON -> {
            promptHostLogin()
        }
    }
}
