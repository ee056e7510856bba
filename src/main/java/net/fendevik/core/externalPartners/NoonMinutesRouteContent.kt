/*
 * Route content for navigation that ignores its animation scope and back-stack entry and renders
 * NoonMinutesRoute, passing the event callback through.
 */
package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.fendevik.evolv.foundation.theme.EvolvTheme

class NoonMinutesRouteContent(
    private val content: (ExternalPartnerMarker) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry) {
        // The background is applied before systemBarsPadding, so its colour also fills the area
        // behind the system bars.
        NoonMinutesRoute(
            modifier = Modifier
                .background(EvolvTheme.colors.bg.primary.default)
                .systemBarsPadding(),
            callbacks = content
        )
    }
}
