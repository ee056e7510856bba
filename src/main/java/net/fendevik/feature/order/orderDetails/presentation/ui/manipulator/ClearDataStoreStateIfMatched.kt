/*
 * Removes the stored order id from the repository's cart source when the view model's count equals
 * the expected value, and suspends until that removal finishes.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl

internal suspend fun OrderDetailsViewModel.clearDataStoreStateIfMatched(
    expectedValue: Int?,
    type: String,
    force: Boolean
) {
    val currentValue = count.value.toInt()
    if (expectedValue != null && currentValue == expectedValue) {
        // A null expected value never matches. For example, with count 3 and expected 3, type "X"
        // with force true skips removal, while type "D" or force false removes it.
        if (type == "D" || !force) {
            viewModelScope.launch {
                (orderDetailsRepository as OrderDetailsRepositoryImpl)
                    .cartSource
                    .removeOrderId()
            }.join()
        }
    }
}
