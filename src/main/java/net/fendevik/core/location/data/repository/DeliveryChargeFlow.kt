/*
 * Wraps the remote delivery-charge calculation in a cold flow that emits one domain response per
 * collection, built by copying six fields from the remote result.
 */
package net.fendevik.core.location.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.core.location.domain.model.DomainDeliveryChargeResponse

internal class DeliveryChargeFlow(
    private val repository: LocationRepositoryImpl,
    private val branchId: Int?,
    private val latitude: Double,
    private val longitude: Double,
    private val searchRadius: Double,
) {
    fun createFlow(): Flow<DomainDeliveryChargeResponse> = flow {
        // isDarkMode is always true here, and a null branchId is passed to the remote source
        // unchanged.
        val result = repository.remoteSource.calculateDeliveryCharge(
            branchId = branchId,
            latitude = latitude,
            longitude = longitude,
            searchRadius = searchRadius,
            isDarkMode = true
        ).let {
            // The field-by-field copy means callers only see the domain model, never the remote
            // source's type.
            DomainDeliveryChargeResponse(
                currency = it.currency,
                data = it.data,
                discountDelivery = it.discountDelivery,
                originalDelivery = it.originalDelivery,
                primeDelivery = it.primeDelivery,
                vatPercentage = it.vatPercentage
            )
        }
        emit(result)
    }
}
