/*
 * Mirrors whether each emitted grocery item list is empty into the details view model's state.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EmptyCartCollector(private val viewModel: GroceryDetailsViewModel) : FlowCollector<List<UIGroceryItem>> {
    override suspend fun emit(value: List<UIGroceryItem>) {
        // The update call retries the copy if the state changes concurrently, so the other state
        // fields are kept.
        viewModel.uiState.update {
            // A non-empty list gives false, and an empty list gives null.
            it.copy(
                cartItemsCount = if (value.isNotEmpty()) false else null
            )
        }
    }
}
