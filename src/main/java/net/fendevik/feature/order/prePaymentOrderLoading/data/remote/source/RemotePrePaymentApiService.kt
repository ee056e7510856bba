package net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source

import net.fendevik.feature.order.prePaymentOrderLoading.data.remote.dto.PartnerOrderDetailsCompressedDto

/**
 * The partner order's compressed status, polled while the pre-payment loading screen waits.
 */
interface RemotePrePaymentApiService {
    suspend fun getCompressedPartnerOrderDetails(orderId: String?): PartnerOrderDetailsCompressedDto
}
