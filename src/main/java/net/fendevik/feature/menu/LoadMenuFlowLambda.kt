package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.common.extensions.catchError

/**
 * Loads the favourite flag for [menuId] when a user is present and feeds
 * the result or the error into the view model's UI state.
 */
class LoadMenuFlowLambda(private val viewModel: MenuViewModel, private val menuId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a user, nothing loads and the UI state stays unchanged.
        if (viewModel.sharedState.value != null) {
            val repository = viewModel.favouriteStoreRepository
            val user: UserLocal? = viewModel.sharedState.value
            // If the second read finds no user, userId falls back to 0.
            val userId = user?.userId ?: 0L
            // flowOn runs loadMenu on ioDispatcher, while collection and state updates stay in the
            // caller's context.
            flow { RefreshedMenuFlow(repository, menuId, userId)(this) }.flowOn(repository.ioDispatcher)
                .catchError(ErrorStateUpdater(viewModel))
                .collect(
                    LoadingStateCollector(viewModel)
                )
        }
    }
}
