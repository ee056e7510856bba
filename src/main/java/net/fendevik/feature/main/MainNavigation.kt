/*
 * Registers the home feature's screens in the navigation graph and turns each screen's navigation
 * actions into calls on the NavController, or on the Context for external links. addRoutes gives
 * each route a callback that forwards its action to a matching private handler. Each handler picks
 * a typed route entry with a when over the action and calls navigateSafe or popBackSafe. Values
 * that travel as strings, such as category lists, restaurants and grocery categories, are first
 * encoded to JSON with kotlinx.serialization. Opening a restaurant is shared by
 * navigateToRestaurant, which picks a grocery or store menu destination from the partner type and
 * lets callers add back stack options.
 */
package net.fendevik.feature.main

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.BannerRestaurantsListEntry
import net.fendevik.core.navigation.entry.CategoryRestaurantsListEntry
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.HomeLocationsEntry
import net.fendevik.core.navigation.entry.ItemCollectionEntry
import net.fendevik.core.navigation.entry.MyCouponsEntry
import net.fendevik.core.navigation.entry.NoonMinutesEntry
import net.fendevik.core.navigation.entry.PikEntry
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.core.navigation.entry.SearchEntry
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.entry.grocery.GroceryEntry
import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.openUrl
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.navigation.extensions.deepLink.FendevikScreensDestinations
import net.fendevik.core.navigation.extensions.deepLink.handleDeepLink
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.presentation.data.HomeLocationsNavigationActions
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import net.fendevik.feature.home.presentation.data.ItemCollectionNavigationAction
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.CategoryNavigationType
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory
import net.fendevik.feature.home.presentation.ui.home.homeScreenRoute
import net.fendevik.feature.home.presentation.ui.homeLocations.userLocationsRoute
import net.fendevik.feature.home.presentation.ui.itemcollection.itemCollectionRoute
import net.fendevik.feature.home.presentation.ui.restaurantsList.bannerRestaurantsListRoute
import net.fendevik.feature.home.presentation.ui.restaurantsList.categoryRestaurantsListRoute
import timber.log.Timber

/**
 * The two callback lambdas are built once and shared. The banner and category list routes get the
 * same restaurants-list callback, so both screens are handled by handleRestaurantsListAction. Only
 * the home callback captures the Context, because only home actions open URLs outside the app.
 */
internal fun NavGraphBuilder.addRoutes(navController: NavHostController, context: Context) {
    val onNavigationAction: (HomeNavigationAction) -> Unit = { action ->
        handleHomeAction(navController, context, action)
    }

    val onRestaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit = { action ->
        handleRestaurantsListAction(navController, action)
    }

    homeScreenRoute(
        navigationAction = onNavigationAction,
    )

    bannerRestaurantsListRoute(
        restaurantsListNavigationAction = onRestaurantsListNavigationAction,
    )

    categoryRestaurantsListRoute(
        restaurantsListNavigationAction = onRestaurantsListNavigationAction,
    )

    itemCollectionRoute(
        itemCollectionNavigationAction = { action ->
            handleItemCollectionAction(navController, action)
        },
    )

    userLocationsRoute(
        homeLocationsNavigationActions = { action ->
            handleHomeLocationsAction(navController, action)
        },
    )
}

/**
 * Pops the back stack down to HomeEntry while keeping Home itself, because inclusive is false.
 * launchSingleTop is also set, so a stack like Home, CategoryList, Restaurant becomes Home,
 * CategoryList when a category list is opened again.
 */
private fun configureHomeNavOptions(builder: NavOptionsBuilder) {
    builder.popUpTo(HomeEntry) {
        inclusive = false
    }
    builder.launchSingleTop = true
}

private fun handleHomeAction(
    navController: NavController,
    context: Context,
    action: HomeNavigationAction,
) {
    when (action) {
        HomeNavigationAction.NavigateBack -> navController.popBackSafe()

        is HomeNavigationAction.NavigateToBannerRestaurantsList -> navController.navigateSafe(
            route = BannerRestaurantsListEntry(
                bannerId = action.bannerId,
                bannerType = action.bannerType,
            ),
        )

        is HomeNavigationAction.NavigateToCategoryRestaurantsList -> {
            // If serialization throws, the error is logged and the value becomes null. orEmpty
            // below then turns that null into an empty string, so the navigation still happens,
            // with an empty categories argument.
            val categoriesListJson = try {
                // The element serializer is made nullable, so a list such as [category, null]
                // encodes as a JSON array that holds a null entry.
                Json.encodeToString(ListSerializer(UiCategory.serializer().nullable), action.categoriesList)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // The category id is read from the regular category variant, which is the only case
            // this when handles.
            val categoryId = when (action.categoryNavigationType) {
                is CategoryNavigationType.RegularCategoryNavigationAction -> {
                    (action.categoryNavigationType as CategoryNavigationType.RegularCategoryNavigationAction).categoryId
                }
            }

            // The return leaves the whole handler. This is the only home action that applies
            // configureHomeNavOptions to its back stack.
            return navController.navigateSafe(
                route = CategoryRestaurantsListEntry(
                    categoryId = categoryId,
                    categoriesList = categoriesListJson.orEmpty(),
                ),
                builder = ::configureHomeNavOptions,
            )
        }

        is HomeNavigationAction.NavigateToBannerWebPage -> {
            navController.navigateSafe(route = WebViewEntry(url = action.url))
        }

        is HomeNavigationAction.NavigateToRestaurantDetails -> {
            // Shares the null check, JSON encoding and partner-type routing with the item
            // collection and restaurants list handlers, and adds no back stack options.
            navigateToRestaurantDetails(navController, action.restaurant)
        }

        is HomeNavigationAction.NavigateToSearch -> {
            navController.navigateSafe(
                route = SearchEntry(
                    selectedTabType = action.verticalTabId,
                    isGroceriesAvailable = action.isGroceriesAvailable,
                ),
            )
        }

        HomeNavigationAction.NavigateToUserLocations -> navController.navigateSafe(HomeLocationsEntry)

        HomeNavigationAction.NavigateToPrime -> navController.navigateSafe(PrimeEntry)
        HomeNavigationAction.NavigateToLocationSettings -> {

        }

        is HomeNavigationAction.NavigateToPartnerCategory -> {
            // The restaurant id is sent as a string. The category is encoded with the serializer
            // chosen by the UIGroceryCategory type argument.
            val restaurantId = action.restaurantId.toString()
            navController.navigateSafe(
                GroceryEntry(
                    groceryStoreId = restaurantId,
                    groceryCategory = Json.encodeToString<UIGroceryCategory>(action.category)
                )
            )
        }

        // Opens the shops tab with no deep link path, the same entry the Pik banner deep link
        // below uses.
        HomeNavigationAction.NavigateToShops -> navController.navigateSafe(
            route = PikEntry(deepLinkPath = null),
        )

        is HomeNavigationAction.HandleGeneralBannerNavigation -> {
            // handleDeepLink sorts the banner URL into a link type. Pik and NoonMinutes links open
            // their tabs without passing on any path. Screen links map to an in-app destination,
            // and WebUrl links leave the navigation graph through the Context.
            when (val type = handleDeepLink(action.url)) {
                is FendevikDeepLinkType.Pik -> {
                    navController.navigateSafe(route = PikEntry(deepLinkPath = null))
                }

                is FendevikDeepLinkType.NoonMinutes -> navController.navigateSafe(
                    route = NoonMinutesEntry(
                        deepLink = null,
                    ),
                )

                is FendevikDeepLinkType.Screen -> {
                    // MenuItemDetails differs from RestaurantDetails only by also passing itemId.
                    // OrderDetails and MyOrders both open the same MyOrdersEntry.
                    when (val destination = type.destination) {
                        is FendevikScreensDestinations.Home -> navController.navigateSafe(HomeEntry)
                        is FendevikScreensDestinations.RestaurantDetails -> {
                            navController.navigateSafe(
                                StoreMenuEntry(
                                    storeId = destination.restaurantId,
                                ),
                            )
                        }

                        is FendevikScreensDestinations.MenuItemDetails -> {
                            navController.navigateSafe(
                                route = StoreMenuEntry(
                                    storeId = destination.restaurantId,
                                    itemId = destination.menuItemId,
                                ),
                            )
                        }

                        is FendevikScreensDestinations.MyOrders -> navController.navigateSafe(
                            MyOrdersEntry,
                        )

                        is FendevikScreensDestinations.OrderDetails -> navController.navigateSafe(
                            MyOrdersEntry,
                        )
                        is FendevikScreensDestinations.MyCoupons -> navController.navigateSafe(
                            MyCouponsEntry,
                        )
                    }
                }

                is FendevikDeepLinkType.WebUrl -> {
                    // The raw URL from the deep link type is parsed into a Uri and handed to the
                    // Context's openUrl extension, not to the NavController.
                    context.openUrl(Uri.parse(type.url))
                }
            }
        }

        HomeNavigationAction.NavigateToItemCollection -> navController.navigateSafe(
            route = ItemCollectionEntry,
        )


        // The Noon Minutes tab's sign-in and terms, as the More graph's Noon Minutes route opens them.
        HomeNavigationAction.NavigateToLogin -> navController.navigateSafe(route = PreAuthEntry)

        is HomeNavigationAction.NavigateToTermsAndConditions -> navController.navigateSafe(
            route = WebViewEntry(url = action.url),
        )

        is HomeNavigationAction.NoonMinutesVisibility -> {
        }

        is HomeNavigationAction.NavigateToBannerExternalBrowser -> context.openUrl(Uri.parse(action.url))

        is HomeNavigationAction.NavigateToEOYWebView -> {
            // Opens the same WebViewEntry as banner web pages and terms links, with the URL
            // carried by the action.
            navController.navigateSafe(route = WebViewEntry(url = action.url),)
        }
    }
}

private fun handleRestaurantsListAction(
    navController: NavController,
    action: RestaurantsListNavigationAction,
) {
    when (action) {
        RestaurantsListNavigationAction.NavigateBack -> navController.popBackSafe()
        is RestaurantsListNavigationAction.NavigateToRestaurantDetails -> action.restaurant.let { restaurant ->
            navigateToRestaurant(
                navController = navController,
                restaurant = restaurant,
                configureNavOptions = { builder ->
                    if (action.shouldNavigateBackToHome) {
                        // When shouldNavigateBackToHome is set, the category list entry and
                        // everything above it are popped before the restaurant opens. For example,
                        // Home, CategoryList becomes Home, Restaurant, so back from the restaurant
                        // returns to Home. Without the flag the lambda adds no options.
                        builder.popUpTo<CategoryRestaurantsListEntry> {
                            inclusive = true
                        }
                    }
                },
            )
        }
    }
}

private fun handleItemCollectionAction(
    navController: NavController,
    action: ItemCollectionNavigationAction,
) {
    when (action) {
        ItemCollectionNavigationAction.NavigateBack -> navController.popBackSafe()

        is ItemCollectionNavigationAction.NavigateToRestaurantDetails -> {
            navigateToRestaurantDetails(navController, action.restaurant)
        }

        is ItemCollectionNavigationAction.NavigateToMenuItem -> {
            // A menu item needs a restaurant to open. When the restaurant is null, the let block
            // is skipped and nothing happens.
            val restaurant = action.restaurant
            val menuItemId = action.menuItemId

            restaurant?.let {
                // If encoding fails, the error is logged and null is passed as the store JSON, so
                // the entry still carries the item id.
                val restaurantJson = try {
                    Json.encodeToString(it)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }

                // Routes the same way as navigateToRestaurant, and also passes menuItemId. Partner
                // types other than Grocery and Restaurant give a null route and no navigation.
                val route: Any? = when (restaurant.partnerTypeId) {
                    PartnerType.Grocery -> GroceryEntry(
                        itemId = menuItemId,
                        groceryStore = restaurantJson,
                    )

                    PartnerType.Restaurant -> StoreMenuEntry(
                        itemId = menuItemId,
                        menuStore = restaurantJson,
                    )

                    else -> null
                }

                route?.let {
                    navController.navigateSafe(route)
                }
            }
        }
    }
}

private fun handleHomeLocationsAction(
    navController: NavController,
    action: HomeLocationsNavigationActions,
) {
    when (action) {
        is HomeLocationsNavigationActions.NavigateBack -> {
            // Back is the only action this screen sends.
            navController.popBackSafe()
        }
    }
}

private fun navigateToRestaurantDetails(
    navController: NavController,
    restaurant: UiRestaurant?,
) = navigateToRestaurant(navController, restaurant, configureNavOptions = {})

/**
 * Used by both restaurant detail paths. A null restaurant is ignored, and encoding errors are
 * logged and passed on as a null JSON string. The route is typed Any? because it may be a
 * GroceryEntry or a StoreMenuEntry. For example, a Grocery partner gives GroceryEntry(groceryStore
 * = json), a Restaurant partner gives StoreMenuEntry(menuStore = json), and any other type gives
 * no route.
 */
private fun navigateToRestaurant(
    navController: NavController,
    restaurant: UiRestaurant?,
    configureNavOptions: (NavOptionsBuilder) -> Unit,
) {
    restaurant?.let {
        val restaurantJson = try {
            Json.encodeToString(it)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        val route: Any? = when (restaurant.partnerTypeId) {
            PartnerType.Grocery -> GroceryEntry(
                groceryStore = restaurantJson,
            )

            PartnerType.Restaurant -> StoreMenuEntry(
                menuStore = restaurantJson,
            )

            else -> null
        }

        route?.let {
            // Passes the caller's options through. This is how the restaurants list handler
            // removes the category list before opening the restaurant.
            navController.navigateSafe(route, configureNavOptions)
        }
    }
}
