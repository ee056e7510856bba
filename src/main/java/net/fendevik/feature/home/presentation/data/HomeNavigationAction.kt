/*
 * Closed set of navigation events that the home screen can emit, so a receiver can cover every
 * case with an exhaustive when expression. The objects carry no data. The data classes carry what
 * the destination needs, such as a url, ids or a category list, and compare by value.
 */
package net.fendevik.feature.home.presentation.data

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.CategoryNavigationType
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

sealed class HomeNavigationAction {
    data object NavigateBack : HomeNavigationAction()

    data object NavigateToLogin : HomeNavigationAction()

    data object NavigateToLocationSettings : HomeNavigationAction()

    data object NavigateToUserLocations : HomeNavigationAction()

    data object NavigateToShops : HomeNavigationAction()

    data object NavigateToItemCollection : HomeNavigationAction()

    data object NavigateToPrime : HomeNavigationAction()

    /**
     * Three banner actions carry only a url, so the choice of action is what tells the receiver
     * how to open it.
     */
    data class HandleGeneralBannerNavigation(val url: String) : HomeNavigationAction()

    data class NavigateToBannerExternalBrowser(val url: String) : HomeNavigationAction()

    data class NavigateToBannerWebPage(
        val url: String
    ) : HomeNavigationAction()

    data class NavigateToTermsAndConditions(
        val url: String
    ) : HomeNavigationAction()

    /**
     * The restaurant is nullable, so a receiver must handle a missing value.
     */
    data class NavigateToRestaurantDetails(
        val restaurant: UiRestaurant?
    ) : HomeNavigationAction()

    data class NavigateToEOYWebView(
        val url: String
    ) : HomeNavigationAction()

    data class NavigateToPartnerCategory(
        val restaurantId: Int,
        val category: UIGroceryCategory
    ) : HomeNavigationAction()

    /**
     * Holds the vertical tab id and a groceries-availability flag for the search destination.
     */
    data class NavigateToSearch(val verticalTabId: Int, val isGroceriesAvailable: Boolean) :
        HomeNavigationAction()

    data class NavigateToCategoryRestaurantsList(
        val categoryNavigationType: CategoryNavigationType,
        val categoriesList: List<UiCategory>
    ) : HomeNavigationAction()

    data class NavigateToBannerRestaurantsList(
        val bannerId: Int,
        val bannerType: String
    ) : HomeNavigationAction()

    /**
     * Holds a visibility flag rather than a destination.
     */
    data class NoonMinutesVisibility(
        val isVisible: Boolean
    ) : HomeNavigationAction()

}
