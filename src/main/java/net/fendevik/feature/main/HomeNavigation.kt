/*
 * Registers the home destinations in a navigation graph and sends each screen's back action to
 * popBackSafe on the given controller. The contact-retrieval screen also returns a result: before
 * popping, it writes the chosen contact as JSON into the previous back-stack entry's saved state
 * under "selectedContact", so the screen below can read it once it is on top again.
 */
package net.fendevik.feature.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.presentation.ui.pdf.pdfViewerRoute
import net.fendevik.core.ui.presentation.ui.retrievecontact.data.RetrieveContactNavigationAction
import net.fendevik.core.ui.presentation.ui.retrievecontact.retrieveContactRoute
import net.fendevik.core.ui.presentation.ui.webview.webViewScreenRoute
import net.fendevik.feature.home.presentation.data.HomeWebViewNavigationActions
import net.fendevik.feature.home.presentation.ui.webView.homeWebViewRoute
import timber.log.Timber

/**
 * Registers the home sub-routes:
 *   home WebView, PDF viewer, Contact retrieval, and WebView screen
 */
internal fun NavGraphBuilder.registerRoutes(
    navController: NavHostController,
) {
    homeWebViewRoute(
        navigateBack = { action ->
            when (action) {
                is HomeWebViewNavigationActions.NavigateBack -> navController.popBackSafe()
            }
        },
    )
    pdfViewerRoute(onBackClicked = navController::popBackSafe)
    retrieveContactRoute { action ->
        when (action) {
            is RetrieveContactNavigationAction.NavigateBack -> {
                // Nothing is written when there is no previous entry, but the pop below still
                // runs.
                navController.previousBackStackEntry?.savedStateHandle?.let {
                    val json = try {
                        // The nullable serializer lets a null contact encode as "null" instead of
                        // failing.
                        Json.encodeToString(Contact.serializer().nullable, action.contact)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // A failed encode stores an empty string, so readers get "" rather than a
                    // missing key.
                    it["selectedContact"] = json.orEmpty()
                }
                navController.popBackSafe()
            }
        }
    }
    webViewScreenRoute(onBackClicked = navController::popBackSafe)
}
