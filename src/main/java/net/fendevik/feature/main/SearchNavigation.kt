/*
 * Registers the search screen route and turns its navigation actions into back-stack pops or moves
 * to grocery or store menu entries. Restaurants are serialized to JSON and passed as entry
 * arguments. Item actions choose the destination by action.partnerType, and restaurant actions by
 * restaurant.partnerTypeId. The Pik, Blue and Noon actions do nothing.
 */
package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.navigation.entry.grocery.GroceryEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.search.presentation.data.SearchNavigationAction
import net.fendevik.feature.search.presentation.ui.searchScreenRoute

/**
 * Every action the search screen emits is routed through handleSearchNavigation with this same
 * navController.
 */
fun NavGraphBuilder.registerSearchRoute(navController: NavHostController) {
    searchScreenRoute(
        onNavigate = { handleSearchNavigation(navController, it) }
    )
}

fun handleSearchNavigation(
    navController: NavController,
    action: SearchNavigationAction

) {
    when (action) {
        SearchNavigationAction.NavigateBack -> navController.popBackSafe()
        is SearchNavigationAction.NavigateToMenuItem -> {
            // The restaurant is encoded before the partner check, so a partner type other than
            // Grocery or Restaurant still encodes it but navigates nowhere.
            val encodedRestaurant = Json.encodeToString(
                UiRestaurant.serializer(),
                action.restaurant
            )
            when (action.partnerType) {
                PartnerType.Grocery -> navController.navigateSafe(
                    GroceryEntry(
                        itemId = action.menuItemId,
                        groceryStore = encodedRestaurant
                    )
                )
                PartnerType.Restaurant -> navController.navigateSafe(
                    StoreMenuEntry(
                        itemId = action.menuItemId,
                        menuStore = encodedRestaurant
                    )
                )
                else -> Unit
            }
        }
        is SearchNavigationAction.NavigateToRestaurantDetails -> {
            // A null restaurant fails both partner checks, so no navigation happens. The nullable
            // serializer is needed because action.restaurant is typed as nullable.
            if (action.restaurant?.partnerTypeId == PartnerType.Grocery) {
                val encodedRestaurant = Json.encodeToString(
                    UiRestaurant.serializer()
                        .nullable,
                    action.restaurant
                )
                navController.navigateSafe(
                    GroceryEntry(
                        groceryStore = encodedRestaurant
                    )
                )
            } else if (action.restaurant?.partnerTypeId == PartnerType.Restaurant) {
                val encodedRestaurant = Json.encodeToString(
                    UiRestaurant.serializer()
                        .nullable,
                    action.restaurant
                )

                // Unlike the menu item case, only the encoded store is passed here, with no
                // itemId.
                navController.navigateSafe(
                    StoreMenuEntry(
                        menuStore = encodedRestaurant
                    )

                )
            }
        }
        is SearchNavigationAction.NavigateToPikProductDetails -> {

        }
        is SearchNavigationAction.NavigateToPikStoreDetails -> {
        }
        is SearchNavigationAction.NavigateToBlueProductDetails -> {
        }
        is SearchNavigationAction.NavigateToBlueStoreDetails -> {
        }
        is SearchNavigationAction.NavigateToNoonProductDetails -> {

        }
        is SearchNavigationAction.NavigateToNoonStoreDetails -> {

        }

    }


}
