/*
 * Closed set of navigation events from the restaurants list, which its handler can match
 * exhaustively.
 */
package net.fendevik.feature.home.presentation.data

import net.fendevik.core.ui.presentation.data.UiRestaurant

sealed class RestaurantsListNavigationAction {

    data object NavigateBack : RestaurantsListNavigationAction()

    /**
     * Callers that leave out shouldNavigateBackToHome get false.
     */
    data class NavigateToRestaurantDetails(
        val restaurant: UiRestaurant?,
        val shouldNavigateBackToHome: Boolean = false
    ) : RestaurantsListNavigationAction()

}
