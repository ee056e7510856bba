/*
 * Holds four callbacks and turns them into a composable screen entry that renders PreAuthRoute,
 * ignoring the animation scope and back-stack entry it is given.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class PreAuthScreenContent(
    private val header: (String, Long) -> Unit,
    private val body: (String, String) -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Names differ by position: header becomes loginOtp, body becomes loginPassword,
        // onPrimaryClick becomes onRegisterClicked and onSecondaryClick becomes
        // onNoonTermsClicked.
        PreAuthRoute(
            loginOtp = header,
            loginPassword = body,
            onRegisterClicked = onPrimaryClick,
            onNoonTermsClicked = onSecondaryClick,
        )
    }
}
