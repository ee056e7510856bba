/*
 * Collects the repository's favourite-status flow for one order and copies every emitted value
 * into isFavorite, suspending for as long as the flow keeps emitting.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl

internal suspend fun OrderDetailsViewModel.collectIsFavouriteOrder(
    orderId: Int
) {
    (orderDetailsRepository as OrderDetailsRepositoryImpl)
        .newIsFavouriteOrder(orderId = orderId)
        .collect { isFavorite.value = it }
}
