/*
 * Renders the restaurant list as the body of a navigation route inside an animated content scope.
 * It applies the stored modifier and forwards each list navigation action to the onClick callback.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

class BannerRestaurantsListRouteContent(
    val modifier: Modifier,
    private val onClick: (RestaurantsListNavigationAction) -> Unit
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        renderRestaurantsListRoute(
            modifier =  modifier,
            onAction = onClick,
        )
    }
}
