package net.fendevik.feature.menu

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

/**
 * Updates the logged-in flag of the menu UI state whenever the stored JWT changes.
 */
internal class JwtStateSync(
    private val owner: MenuViewModel
) {

    fun sync(jwtLocal: JwtTokenLocal?) {
        // A whitespace-only token counts as logged out, and a null JwtTokenLocal does too.
        owner.uiState.update {
            it.copy(
                // Guest mode = no JWT
                isUserLoggedIn = !jwtLocal?.jwtToken.isNullOrBlank()
            )
        }
    }
}
