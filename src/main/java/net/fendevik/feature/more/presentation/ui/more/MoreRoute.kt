/*
 * Registers the More destination in a navigation graph under the MoreEntry route type, and hands
 * the caller's navigation callback to the MoreRoute composable.
 */
package net.fendevik.feature.more.presentation.ui.more

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.MoreEntry
import net.fendevik.feature.more.FadeInContentTransition
import net.fendevik.feature.more.FadeInNavTransition
import net.fendevik.feature.more.FadeOutContentTransition
import net.fendevik.feature.more.FadeOutNavTransition
import net.fendevik.feature.more.MoreRoute
import net.fendevik.feature.more.presentation.data.MoreNavigation

fun NavGraphBuilder.moreScreenRoute(
	navigationAction: (MoreNavigation) -> Unit,
) = composable<MoreEntry>(
	enterTransition = FadeInNavTransition,
	exitTransition = FadeOutNavTransition,
	popEnterTransition = FadeInContentTransition,
	popExitTransition = FadeOutContentTransition,
) {
	// The back stack entry passed to this lambda is unused, so no MoreEntry arguments reach the
	// screen.
	MoreRoute(
		navigationAction = navigationAction,
	)
}
