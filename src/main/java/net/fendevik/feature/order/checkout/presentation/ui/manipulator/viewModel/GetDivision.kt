/*
 * Chooses the payment division from two inputs: whether the order is a donation, and whether the
 * stored tenant is NOON.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.payment.domain.model.Division

internal fun CheckoutViewModel.resolveDivision(isDonation: Boolean): Division {
    // Blocks the calling thread until the tenant flow emits; an empty flow gives null, which
    // selects the non-NOON divisions.
    val tenant = runBlocking { localUserSource.tenant.firstOrNull() }
    return if (isDonation)
        if (tenant == Tenant.NOON) Division.CHARITY_ORDER_NOON
        else Division.CHARITY_ORDER
    else if (tenant == Tenant.NOON) Division.ORDER_NOON
    else Division.ORDER
}
