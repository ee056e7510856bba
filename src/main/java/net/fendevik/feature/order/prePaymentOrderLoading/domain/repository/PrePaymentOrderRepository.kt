package net.fendevik.feature.order.prePaymentOrderLoading.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.order.prePaymentOrderLoading.domain.model.DomainPartnerOrderDetails

/**
 * The partner order's details; null while the order has no id or status yet.
 */
interface PrePaymentOrderRepository {
    fun getCompressedPartnerOrderDetails(orderId: String): Flow<DomainPartnerOrderDetails?>
}
