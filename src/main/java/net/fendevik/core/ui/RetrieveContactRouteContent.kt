/*
 * Builds the retrieve-contact destination body from a back stack entry and forwards that screen's
 * navigation requests to onNavigate.
 */
package net.fendevik.core.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.RetrieveContactEntry
import net.fendevik.core.ui.presentation.ui.retrievecontact.RetrieveContactRoute

class RetrieveContactRouteContent(private val onNavigate: (Any) -> Unit) {
    @Composable
    fun AnimatedContentScope.content(entry: NavBackStackEntry) {
        // toRoute decodes the entry's arguments into RetrieveContactEntry; its
        // showEnterManuallyText flag is passed on as canSkip.
        val showEnterManuallyText = entry.toRoute<RetrieveContactEntry>().showEnterManuallyText
        RetrieveContactRoute(canSkip = showEnterManuallyText, retrieveContactNavigationAction = onNavigate)
    }
}
