package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

/**
 * Enables restricted items in the grocery state only when a stored JWT is present and not blank; a
 * null token record disables them.
 */
internal class UpdateTokenStateLambda(private val viewModel: GroceryViewModel) {
    fun invoke(tokenLocal: JwtTokenLocal?) {
        viewModel.uiState.update {
            val hasToken = !tokenLocal?.jwtToken.isNullOrBlank()
            it.copy(
                isRestrictedItemEnabled = hasToken
            )
        }
    }
}
