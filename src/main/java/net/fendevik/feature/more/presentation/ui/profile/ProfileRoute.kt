/*
 * Registers the Profile destination under the ProfileEntry route type, with its own enter, exit
 * and pop transitions, and hands the caller's back callback to the ProfileRoute composable.
 */
package net.fendevik.feature.more.presentation.ui.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.ProfileEntry
import net.fendevik.feature.more.ProfileEnterTransition
import net.fendevik.feature.more.ProfileExitTransition
import net.fendevik.feature.more.ProfilePopEnterTransition
import net.fendevik.feature.more.ProfilePopExitTransition
import net.fendevik.feature.more.ProfileRoute

fun NavGraphBuilder.profileScreenRoute(
	onBackClicked: () -> Unit,
) = composable<ProfileEntry>(
	enterTransition = ProfileEnterTransition,
	exitTransition = ProfileExitTransition,
	popEnterTransition = ProfilePopEnterTransition,
	popExitTransition = ProfilePopExitTransition,
) {
	// The back stack entry is ignored, so no ProfileEntry arguments are read here.
	ProfileRoute(
		onBackClicked = onBackClicked,
	)
}
