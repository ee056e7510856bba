/*
 * Recomputes the logged-in flag in the details view model's UI state from a stored JWT token.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

class UpdateJwtStateLambda(
    private val viewModel: GroceryDetailsViewModel
) : suspend (JwtTokenLocal?) -> Unit {
    override suspend operator fun invoke(tokenValue: JwtTokenLocal?) {
        // A null token object, a null token or a blank string all count as logged out.
        val token = tokenValue?.jwtToken
        viewModel.uiState.update { state ->
            state.copy(
                isUserLoggedIn = !token.isNullOrBlank()
            )
        }
    }
}
