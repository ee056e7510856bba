package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class ProductDetailsLoader(
    private val viewModel: MenuItemDetailsSheetViewModel,
    private val restaurantId: String,
    private val branchId: String,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val menuItemRepo = viewModel.menuItemDetailsRepository

        // The emitter runs on the repository's IO dispatcher. Loading state is set before the
        // first emission, and errors go to CanAddProductErrorUpdater without reaching the collector.
        CanAddProductEmitter(menuItemRepo, restaurantId, branchId, productId).asFlow()
            .flowOn(menuItemRepo.ioDispatcher)
            .onStart(LoadingStateUpdater(viewModel))
            .catchError(CanAddProductErrorUpdater(viewModel))
            .collect(ToggleLoadingCollector(viewModel))
    }
}
