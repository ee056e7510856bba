/*
 * Runs a favourite-store flow until it completes, suspending the caller meanwhile. DelayedEmitter
 * produces the values on the repository's IO dispatcher, and StateResetCollector runs before the
 * emitter starts. catchError is given a block that builds an ErrorStateCollector, and
 * MenuStateCollector receives each value.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class CollectFavouriteStoreCoroutine(
    private val viewModel: MenuViewModel,
    private val storeId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.favouriteStoreRepository
        // With no user in sharedState, the request goes out with user id 0.
        val userId = viewModel.sharedState.value?.userId ?: 0L
        val flow = flow<Any?> { DelayedEmitter(repository, storeId, userId)(this) }
            .flowOn(repository.ioDispatcher)
            .onStart(StateResetCollector(viewModel))
            .catchError { ErrorStateCollector(it, viewModel) }
        flow.collect(MenuStateCollector(viewModel))
    }
}
