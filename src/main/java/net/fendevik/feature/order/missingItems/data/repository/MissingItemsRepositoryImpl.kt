/*
 * Maps a domain missing-items report onto the request DTO, submits it through the remote source
 * and emits that call's Boolean result once. The flow is cold, so the mapping and the submission
 * run only when it is collected, and they run again on each collection. flowOn moves both onto the
 * injected dispatcher.
 */
package net.fendevik.feature.order.missingItems.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.feature.order.missingItems.data.remote.dto.MissingItemDto
import net.fendevik.feature.order.missingItems.data.remote.dto.MissingItemsRequestDto
import net.fendevik.feature.order.missingItems.data.remote.source.RemoteMissingItemsApiSource
import net.fendevik.feature.order.missingItems.data.remote.source.RemoteMissingItemsApiSourceImpl
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItemsRequest
import net.fendevik.feature.order.missingItems.domain.repository.MissingItemsRepository

class MissingItemsRepositoryImpl(
    private val remoteSource: RemoteMissingItemsApiSource,
    private val ioDispatcher: CoroutineDispatcher,
) : MissingItemsRepository {
    /**
     * Each domain item becomes one MissingItemDto with the same seven fields, in the same list
     * order, and an empty item list yields an empty DTO list.
     */
    override fun submitMissingItems(request: DomainMissingItemsRequest): Flow<Boolean> = flow {
        val requestDto = MissingItemsRequestDto(
            branchId = request.branchId,
            driverId = request.driverId,
            orderId = request.orderId,
            totalAmount = request.totalAmount,
            missingItems = request.missingItems.map { missingItem ->
                MissingItemDto(
                    amount = missingItem.amount,
                    comment = missingItem.comment,
                    missingItemName = missingItem.missingItemName,
                    orderLineItemId = missingItem.orderLineItemId,
                    comboId = missingItem.comboId,
                    orderLineItemMivId = missingItem.orderLineItemMivId,
                    quantity = missingItem.quantity,
                )
            },
        )
        // The injected source must be RemoteMissingItemsApiSourceImpl, because any other
        // implementation makes this cast throw ClassCastException, which reaches the collector.
        emit((remoteSource as RemoteMissingItemsApiSourceImpl).submitMissingItems(requestDto))
    }.flowOn(
        context = ioDispatcher,
    )
}
