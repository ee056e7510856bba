/*
 * Turns grocery navigation actions into moves on a NavController and registers the two grocery
 * screens in the navigation graph. Each screen gets its own mapper from action to destination, and
 * both share the same tenant and login callback. The store screen can open reels, the cart, login
 * or the grocery items screen. The items screen ignores the reels and items actions.
 */
package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.entry.ReelsEntry
import net.fendevik.core.navigation.entry.grocery.GroceryItemsEntry
import net.fendevik.core.navigation.entry.order.CartEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction
import net.fendevik.feature.grocery.presentation.ui.groceryitems.groceryItemsScreenRoute
import net.fendevik.feature.grocery.presentation.ui.grocerystore.storeGroceryScreenRoute
import timber.log.Timber

/**
 * Mapper for the store grocery screen; every action variant is handled, so the when stays
 * exhaustive.
 */
fun NavController.navigateFromGroceryAction(
    tenant: Tenant,
    promptHostLogin: () -> Unit,
    action: GroceryNavigationAction
) {
    when (action) {
        is GroceryNavigationAction.NavigateToBitesScreen -> {
            // The store id fills two positions of the reels entry.
            navigateSafe(ReelsEntry(null, action.storeId, action.storeId, "Restaurant"))
        }

        is GroceryNavigationAction.NavigateBack -> popBackSafe()

        is GroceryNavigationAction.NavigateToLoginScreen -> navigateToLogin(
            tenant = tenant,
            promptHostLogin = promptHostLogin
        )

        is GroceryNavigationAction.NavigateToCartScreen -> {
            // The cart destination takes the restaurant as a JSON string built by toCartJson
            // rather than as an object.
            val cartData =
                action.restaurant.toCartJson()

            navigateSafe(CartEntry(cartRestaurant = cartData))
        }

        is GroceryNavigationAction.NavigateToGroceryItemsScreen ->{
            // Each of the three payloads is encoded on its own; a failure is logged and falls back
            // to an empty string, so navigation still happens with the payloads that did encode.
            val encodedMainCategories = try {
                Json.encodeToString(action.mainCategoryList)
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }

            val encodedSelectedCategory = try {
                Json.encodeToString(action.selectedCategory)
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }

            val encodedStore = try {
                Json.encodeToString(action.store)
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }

            navigateSafe(GroceryItemsEntry(encodedSelectedCategory, encodedStore, encodedMainCategories)) { }
        }
    }
}



/**
 * Mapper for the grocery items screen; the reels and items branches are empty so that these
 * actions do nothing here while the when still covers every variant.
 */
fun NavController.navigateFromGroceryItemsAction(
    tenant: Tenant,
    promptHostLogin: () -> Unit,
    action: GroceryNavigationAction
) {
    when (action) {

        // Not handled from the grocery items screen
        is GroceryNavigationAction.NavigateToBitesScreen -> {
        }

        is GroceryNavigationAction.NavigateBack -> popBackSafe()

        // Matched by equality, not by an is check, unlike the sibling branches.
        GroceryNavigationAction.NavigateToLoginScreen -> navigateToLogin(
            tenant = tenant,
            promptHostLogin = promptHostLogin
        )

        is GroceryNavigationAction.NavigateToCartScreen -> {
            val cartData =
                action.restaurant.toCartJson()

            navigateSafe(CartEntry(cartRestaurant = cartData))
        }

        // Not handled from the grocery items screen
        is GroceryNavigationAction.NavigateToGroceryItemsScreen ->{
        }
    }
}

/**
 * Hooks both grocery screens into the graph; each screen's navigate lambda passes its action to
 * that screen's own mapper.
 */
fun NavGraphBuilder.registerGroceryRoutes(
    navController:NavHostController,
    promptHostLogin: () -> Unit,
    tenant: Tenant,
){
    storeGroceryScreenRoute(
        navigate = {
            navController.navigateFromGroceryAction(
                tenant = tenant,
                promptHostLogin = promptHostLogin,
                action = it
            )
        }
    )

    groceryItemsScreenRoute(
        navigate = {
            navController.navigateFromGroceryItemsAction(
                tenant = tenant,
                promptHostLogin = promptHostLogin,
                action = it
            )
        }
    )


}
