/*
 * Exposes the my-coupons screen in two ways: as a plain composable, or as a navigation destination
 * keyed by the MyCouponsEntry type. Both render MyCouponsRoute.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.MyCouponsEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

@Composable
fun MyCouponsScreenRoute() {
    MyCouponsRoute()
}

fun NavGraphBuilder.myCouponsRoute() {
    // Push and pop use the same ANIMATION_DURATION fades, so forward and back navigation look
    // alike.
    composable<MyCouponsEntry>(
        enterTransition = { fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(durationMillis = ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(durationMillis = ANIMATION_DURATION)) },
    ) {
        MyCouponsRoute()
    }
}
