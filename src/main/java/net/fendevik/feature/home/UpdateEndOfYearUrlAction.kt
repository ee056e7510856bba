/*
 * Updates the home UI state from a stored JWT. The user counts as logged in whenever a token
 * exists, and the end-of-year URL carries that token as a query parameter.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.common.extensions.isNotNull

class UpdateEndOfYearUrlAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(token: JwtTokenLocal?) {
        viewModel.uiState.update {
            viewModel.homeNavigationTarget::class.java
            it.copy(
                isUserLoggedIn = token.isNotNull(),
                eoyUrl = "https://end-of-year.example?token=${token?.jwtToken ?: ""}",
            )
        }
    }
}
