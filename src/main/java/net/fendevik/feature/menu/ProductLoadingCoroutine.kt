/*
 * Loads the details of one menu item into the details sheet view model. The repository flow runs
 * on the IO dispatcher and signals loading when collection starts. Errors go to an error updater,
 * and each emitted value goes to a state updater along with the currency.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class ProductLoadingCoroutine(
    private val viewModel: MenuItemDetailsSheetViewModel,
    private val restaurantId: String,
    private val branchId: String,
    private val productId: String,
    private val currency: String,
) {
    suspend operator fun invoke() {
        viewModel.menuItemDetailsRepository
            .run {
                getMenuItemDetailsFlow(
                        restaurantId = restaurantId,
                        branchId = branchId,
                        itemId = productId,
                    )
                    .flowOn(ioDispatcher)
                    .onStart(LoadingOnCollect(viewModel))
            }
            .catchError(ItemDetailsErrorUpdater(viewModel))
            .collect(MenuStateUpdater(viewModel, currency))
    }
}
