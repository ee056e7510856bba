/*
 * Collects the order id stream from the repository's cart source and writes each value, converted
 * to Int, into the view model's count, logging errors through Timber.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import timber.log.Timber

/** Extracted work of [OrderDetailsViewModel.getOrderId]. */
internal class GetOrderIdWork(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke() {
        val repository = viewModel.orderDetailsRepository as OrderDetailsRepositoryImpl
        // Null emissions are skipped, so count keeps its previous value until a non-null id
        // arrives.
        repository.cartSource.getOrderId().catchError { e ->
            Timber.e(e)
        }.collect { number ->
            number?.run { viewModel.count.value = toInt() }
        }
    }
}
