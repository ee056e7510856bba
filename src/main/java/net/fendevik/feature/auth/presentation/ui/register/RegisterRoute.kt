/*
 * Adds the registration destination to a navigation graph under the RegisterEntry type, with fade
 * transitions. The caller's two navigation lambdas pass through RegisterScreen into RegisterRoute,
 * which decides when each fires.
 */
package net.fendevik.feature.auth.presentation.ui.register

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.RegisterEntry
import net.fendevik.feature.auth.RegisterRoute

@Composable
internal fun RegisterScreen(
    onRegister: (phoneNumber: String, countryCode: String, errorCode:Long) -> Unit,
    onTermsAndConditionsClicked: (String, String) -> Unit
) {
    RegisterRoute (
        onRegister = onRegister,
        onTermsAndConditionsClicked = onTermsAndConditionsClicked
    )
}

internal fun NavGraphBuilder.registerScreenRoute(
    navigateToVerifyPhoneNumber: (phoneNumber: String, password: String, userId: Long) -> Unit,
    navigateBack: (String, String) -> Unit
) {
    composable<RegisterEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
    ) {
        // Arguments are matched by position, so navigateToVerifyPhoneNumber becomes onRegister and
        // navigateBack becomes onTermsAndConditionsClicked. Parameter names inside function types
        // are labels only and need not agree.
        RegisterScreen(navigateToVerifyPhoneNumber, navigateBack)
    }
}
