package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.payment.domain.model.Division

/**
 * Resolves the correct [Division] for an order based on the tenant and order characteristics.
 */
internal class OrderDetailsDivisionResolver(
    private val viewModel: OrderDetailsViewModel
) {
    internal suspend operator fun invoke(): Division {
        val tenant = viewModel.localUserSource.getTenant().firstOrNull()

        // Check if it's a charity order (sendToSaned = false & not leap)
        val isCharity = viewModel.orderDetailsState.value.orderDetails?.sendToSaned == false &&
                viewModel.orderDetailsStateRef.value.orderDetails?.isLeap != true

        // Charity checks come before the plain tenant check, so a charity order under NOON gets
        // CHARITY_ORDER_NOON. A null tenant from an empty flow falls to the non-NOON divisions.
        return when {
            isCharity && tenant == Tenant.NOON -> Division.CHARITY_ORDER_NOON
            isCharity -> Division.CHARITY_ORDER
            tenant == Tenant.NOON -> Division.ORDER_NOON
            else -> Division.ORDER
        }
    }
}
