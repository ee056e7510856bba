/*
 * Handles a failed coupon load by clearing the loading flag, storing the error and dropping any
 * coupon list from the view model state.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class CartErrorCollector(private val viewModel: GroceryDetailsViewModel) :
    suspend (FlowCollector<CouponsList>, FendevikError) -> Unit {
    /**
     * Nothing is emitted to the collector; only the UI state changes.
     */
    override suspend fun invoke(collector: FlowCollector<CouponsList>, error: FendevikError) {
        viewModel.uiState.update { it.copy(isLoading = false, error = error, couponList = null) }
    }
}
