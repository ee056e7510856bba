/*
 * Defines the set of navigation requests the search presentation layer can emit, as a sealed
 * hierarchy so a `when` over it can be exhaustive; each case carries only the data its destination
 * needs.
 */
package net.fendevik.feature.search.presentation.data

import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.data.UiRestaurant

sealed class SearchNavigationAction {
    data class NavigateToMenuItem(
        val restaurant: UiRestaurant,
        val menuItemId: String,
        val partnerType: PartnerType
    ) : SearchNavigationAction()

    /**
     * The restaurant is nullable, so whoever handles this action must cope with null.
     */
    data class NavigateToRestaurantDetails(val restaurant: UiRestaurant?) : SearchNavigationAction()

    /**
     * Needs no payload, so it is a single data object instance.
     */
    data object NavigateBack : SearchNavigationAction()
    /**
     * These six store and product cases carry only a raw deep link string, unparsed.
     */
    data class NavigateToBlueStoreDetails(val deepLink: String) : SearchNavigationAction()
    data class NavigateToBlueProductDetails(val deepLink: String) : SearchNavigationAction()
    data class NavigateToPikStoreDetails(val deepLink: String) : SearchNavigationAction()
    data class NavigateToPikProductDetails(val deepLink: String) : SearchNavigationAction()
    data class NavigateToNoonStoreDetails(val deepLink: String) : SearchNavigationAction()
    data class NavigateToNoonProductDetails(val deepLink: String) : SearchNavigationAction()
}
