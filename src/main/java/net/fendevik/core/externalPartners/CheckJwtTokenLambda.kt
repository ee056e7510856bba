/*
 * Reads the first stored JWT token and logs out through MinutesKit when the flow is empty, yields
 * null, or holds a null token.
 */
package net.fendevik.core.externalPartners

import com.evbedex.minuteskit.MinutesKit
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

internal class CheckJwtTokenLambda(
    private val viewModel: NoonMinutesViewModel
) {

    suspend fun invoke() {
        val token = viewModel.localUserSource.jwtToken.firstOrNull()

        if (token?.jwtToken == null) {
            MinutesKit.logout(::onLogout)
        }
    }

    // The logout result is not used.
    private fun onLogout(isLoggedOut: Boolean) {
    }
}
