package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

class UpdateJwtStateLambda(
    private val viewModel: GroceryDetailsViewModel
) {
    /**
     * A null token object, null token or blank token all count as logged out.
     */
    suspend operator fun invoke(tokenValue: JwtTokenLocal?) {
        val token = tokenValue?.jwtToken
        viewModel.uiState.update { state ->
            state.copy(
                isUserLoggedIn = !token.isNullOrBlank()
            )
        }
    }
}
