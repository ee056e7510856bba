/*
 * Adapts MainScreen to the signature of navigation composable content. The animation scope and
 * back stack entry are ignored, and the stored content builder and deep link are passed through.
 * The stored enabled flag is forwarded as MainScreen's confirmed.
 */
package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType

internal class MainScreenRouteContent(
    private val content: (NavGraphBuilder.(NavController) -> Unit)?,
    private val deepLinkType: FendevikDeepLinkType?,
    private val enabled: Boolean?,
) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The values captured at construction are used on every call, whatever arguments the back
        // stack entry holds.
        MainScreen(
            content = content,
            deepLinkType = deepLinkType,
            confirmed = enabled
        )
    }
}
