/*
 * Draws the Prime management secondary button inside an animated visibility scope, and a tap
 * navigates to the manage screen with the subscription's recurring billing and plan currency.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

internal class PrimeManagementButton(
    private val state: PrimeState,
    private val onNavigate: (PrimeNavigationAction) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.PrimeManagementContent() {
        PrimeSecondaryButton(
            title = stringResource(id = R.string.lbl_prime_management),
            onClick = ::navigateToManage
        )
    }

    private fun navigateToManage() {
        // A tap does nothing while subscriptionDetails or its recurring part is null, so the
        // button can show without navigating.
        state.subscriptionDetails?.recurring?.let { recurring ->
            onNavigate(
                PrimeNavigationAction.NavigateToManagePrime(
                    recurring,
                    state.subscriptionDetails.planDetails.currency
                )
            )
        }
    }
}
