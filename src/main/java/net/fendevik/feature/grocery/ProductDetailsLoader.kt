/*
 * Asks the repository whether one product can be added to the cart, runs that flow on the
 * repository's IO dispatcher, and passes each answer to CanAddProductCollector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

class ProductDetailsLoader(
    private val viewModel: MenuItemDetailsViewModel,
    private val restaurantId: String,
    private val branchId: String,
    private val productId: String,
) {

    suspend fun load(): Unit = with(viewModel) {

        menuItemDetailsRepository

            .canAddProduct(restaurantId, branchId, productId)
            .flowOn(viewModel.menuItemDetailsRepository.ioDispatcher)
            .onStart {

                // These clear the old error and result before the first value; on failure the
                // error is stored and loading is switched off.
                clearError()
                clearAddToCartResult()
            }
            .catchError { error ->

                _uiState.update { it.copy(error = error, isAddToCartLoading = false) }
            }
            .collect(CanAddProductCollector(viewModel))
    }
}
