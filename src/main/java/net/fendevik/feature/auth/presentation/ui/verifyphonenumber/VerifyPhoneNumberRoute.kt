/*
 * Adds the phone-verification destination, keyed by VerifyPhoneNumberEntry, to a navigation graph
 * with fade transitions. The caller's onboarding navigation is handed to VerifyPhoneNumberRoute as
 * its logged-in callback.
 */
package net.fendevik.feature.auth.presentation.ui.verifyphonenumber

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.VerifyPhoneNumberEntry
import net.fendevik.feature.auth.VerifyPhoneNumberRoute

@Composable
internal fun VerifyPhoneNumberScreen(
    onLoggedIn:()->Unit
) {
     VerifyPhoneNumberRoute(onLoggedIn = onLoggedIn)
}

internal fun NavGraphBuilder.verifyPhoneNumberScreenRoute(
    navigateToOnBoarding:()->Unit
) {
    composable<VerifyPhoneNumberEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        // The entry's arguments are not decoded here; the only thing passed on is the callback, so
        // moving to onboarding depends on VerifyPhoneNumberRoute reporting a login.
        VerifyPhoneNumberScreen(onLoggedIn = navigateToOnBoarding)
    }
}
