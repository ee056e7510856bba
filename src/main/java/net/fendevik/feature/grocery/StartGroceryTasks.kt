package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Task runner for grocery cart background operations.
 *
 * @property viewModel Provides access to use cases and mutable state.
 */
internal class StartGroceryTasks(private val viewModel: GroceryDetailsViewModel) {

    /**
     * Launches the user change observer and the JWT token collector in [scope].
     *
     * @param scope Coroutine scope hosting the parallel tasks.
     */
    suspend fun run(scope: CoroutineScope) {
        // Both tasks run at the same time in scope. This call returns without waiting for them,
        // and they stop when the scope is cancelled.
        scope.launch { UserChangeObserver(viewModel).observeUser() }
        scope.launch { JwtTokenCollector(viewModel)() }
    }
}
