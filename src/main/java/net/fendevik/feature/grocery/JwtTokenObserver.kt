/*
 * Keeps the view model's logged-in flag matching the stored JWT: a non-empty token sets it true,
 * and a null or empty one sets it false.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest
import net.fendevik.core.common.extensions.catchError

internal class JwtTokenObserver(private val viewModel: GroceryViewModel) {
    suspend fun observe() {
        viewModel.localUserSource.jwtToken.catchError {
        }.collectLatest { token ->
            viewModel.updateIsUserLoggedIn(!token?.jwtToken.isNullOrEmpty())
        }
    }
}
