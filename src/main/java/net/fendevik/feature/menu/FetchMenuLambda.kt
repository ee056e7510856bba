/*
 * Loads a store's menu for the current user as a flow and passes each emission to the view model's
 * collector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.common.extensions.catchError

class FetchMenuLambda(
    private val viewModel: MenuViewModel,
    private val storeId: Int,
) {
    suspend operator fun invoke() = with(viewModel) {
        // Falls back to user id 0 when the shared state holds no user.
        val userId =
            (sharedState.value as UserLocal?)?.userId ?: 0L

        // Only the cached-menu work runs on the IO dispatcher, and the state reset runs before any
        // emission.
        flow { CachedMenuFlow(favouriteStoreRepository, storeId, userId)(this) }
            .flowOn(favouriteStoreRepository.ioDispatcher)
            .onStart(MenuStateResetLambda(this@with))
            .catchError { ErrorStateContinuation.continuation(this, it, viewModel) }
            .collect(FavouriteStoreCollector(this@with))
    }
}
