/*
 * Sends each stored user to UserIdStateUpdater, cancelling unfinished handling when a newer user
 * arrives.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest

class UserChangeObserver(val viewModel: GroceryDetailsViewModel) {
    suspend fun observeUser() {
        viewModel.localUserSource.user.collectLatest(UserIdStateUpdater(viewModel))
    }
}
