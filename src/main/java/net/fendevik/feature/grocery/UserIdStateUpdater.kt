/*
 * Stores the given user's id in the details UI state atomically, or null when no user is passed.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.UserLocal

class UserIdStateUpdater(
    private val viewModel: GroceryDetailsViewModel
) : suspend (UserLocal?) -> Unit {
    override suspend fun invoke(user: UserLocal?) {
        viewModel.uiState.update {
            it.copy(userId = user?.userId)
        }
    }
}
