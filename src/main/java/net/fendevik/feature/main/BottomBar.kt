/*
 * Draws the app's bottom navigation bar and handles taps on its items. FendevikBottomBar observes
 * the back stack as state, so every destination change recomposes the bar, recolours it for the
 * Bites screen and reports the new route through navigateDestinationUpdated. Taps go to
 * navigateToItem, which ignores the route already shown and otherwise navigates with single-top,
 * state-restoring options. NavigationIcon, OrderNavigationItemTab and NavigationLabel draw each
 * item's icon, badge and label.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.currentBackStackEntryAsState

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.extensions.navigateSafe

internal fun navigateToItem(
    navController: NavController,
    item: BottomBarItem,
) {
    // Compares the route object's class name with the current destination's route string, and only
    // an exact match counts as already there, so tapping that tab returns without navigating.
    val routeClassName = item.route.javaClass.name
    val currentRoute = navController.currentBackStackEntry?.destination?.route

    if (currentRoute == routeClassName) {
        return
    }

    navController.navigateSafe(item.route, ::singleTopRestoreOptions)
}

@Composable
internal fun FendevikBottomBar(
    navController: NavController,
    isDestinationVisible: Boolean,
    items: List<BottomBarItem>,
    activeTenant: Tenant?,
    isPrimeSubscriptionEnabled: Boolean,
    activeOrdersCount: Int,
    navigateDestinationUpdated: (String?) -> Unit,
    containerColor: Color = EvolvTheme.colors.surface.primary.default,
    selectedColor: Color = EvolvTheme.colors.content.accent.default,
    unselectedColor: Color = EvolvTheme.colors.content.tertiary.default,
) {
    // Reading the entry through a State subscribes this composable, so it recomposes whenever
    // navigation changes the top entry; with no entry, destination and route are both null.
    val currentDestinationEntry = navController.currentBackStackEntryAsState().value
    val destination = currentDestinationEntry?.destination
    val destinationRoute = destination?.route

    // The Bites screen gets an inverted bar background
    val color = if (currentDestinationEntry
            ?.destination
            ?.route
            ?.contains(other = BottomBarItem.Bites.route.javaClass.name) == true
    ) {
        EvolvTheme.colors.bg.primary.invert
    } else {
        containerColor
    }

    // Keyed on the route, the effect runs once for each distinct route, null included, and it sits
    // outside the visibility check, so the callback fires even while the bar is hidden.
    LaunchedEffect(key1 = destinationRoute) {
        navigateDestinationUpdated(destinationRoute)
    }

    if (isDestinationVisible) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider is drawn only on the normal background and is left out on the Bites
            // screen, where color is the inverted background.
            if (color == containerColor) {
                HorizontalDivider(thickness = 0.5.dp)
            }

            NavigationBar(
                containerColor = color
            ) {
                // Indicator colour depends on the screen as well as the item: on the Bites screen
                // every item uses the accent surface, and elsewhere the Bites item gets the strong
                // warning badge colour at 40% alpha while the rest get brand 50 at 12% alpha.
                items.forEach { item ->
                    NavigationBarItem(
                        colors = NavigationBarItemDefaults.colors(
                            indicatorColor = if (destination
                                    ?.route
                                    ?.contains(other = BottomBarItem.Bites.route.javaClass.name) == true
                            ) {
                                EvolvTheme.colors.surface.accent.default
                            } else {
                                if (item.route == BottomBarItem.Bites.route) {
                                    EvolvTheme.colors.component.badge.warning.strong.copy(alpha = 0.4f)
                                } else {
                                    EvolvTheme.colors.ref.brand._50.copy(alpha = 0.12f)
                                }
                            }
                        ),
                        selected = destination.isRoute(item.route),
                        onClick = { navigateToItem(navController, item) },
                        icon = {
                            NavigationIcon(
                                item = item,
                                activeOrdersCount = activeOrdersCount,
                                tintColor = if (destination.isRoute(item.route)) {
                                    // Icons switch only between selectedColor and unselectedColor,
                                    // while labels below also react to the Bites screen.
                                    selectedColor
                                } else {
                                    unselectedColor
                                },
                                showPrimeBadge = item.showPrimePlusBadge && isPrimeSubscriptionEnabled
                            )
                        },
                        label = {
                            NavigationLabel(
                                item = item,
                                color = if (destination.isRoute(item.route)) {
                                    // Unselected labels use inverted primary content on the Bites
                                    // screen to match the inverted bar, and a selected label keeps
                                    // selectedColor on every screen.
                                    selectedColor
                                } else {
                                    if (destination
                                            ?.route
                                            ?.contains(other = BottomBarItem.Bites.route.javaClass.name) == true
                                    ) {
                                        EvolvTheme.colors.content.primary.invert
                                    } else {
                                        unselectedColor
                                    }
                                },
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * launchSingleTop stops a second copy of a destination from being pushed when it is already on
 * top, and restoreState brings back the state saved for that destination when it was last left.
 */
private fun singleTopRestoreOptions(builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
    builder.restoreState = true
}

@Composable
@JvmName("NavigationIcon")
internal fun NavigationIcon(
    item: BottomBarItem,
    activeOrdersCount: Int,
    showPrimeBadge: Boolean,
    tintColor: Color,
) {
    // Only the Orders item fills the badge slot, so for every other item BadgedBox shows the icon
    // content alone.
    BadgedBox(
        badge = {
            if (item == BottomBarItem.Orders) {
                OrderNavigationItemTab(activeOrdersCount)
            }
        },
        content = {
            NavigationIconContent(
                tab = item,
                tintColor = tintColor,
                showPrimeBadge = showPrimeBadge,
            )
        },
    )
}

@Composable
internal fun OrderNavigationItemTab(activeOrdersCount: Int) {
    // Draws the active order count in an accent-coloured badge sized to its content.
    Badge(
        containerColor = EvolvTheme.colors.surface.accent.default
    ) {
        OrderCountBadge(
            modifier = Modifier.wrapContentSize(),
            count = activeOrdersCount
        )
    }
}

@Composable
@JvmName("NavigationLabel")
internal fun NavigationLabel(
    item: BottomBarItem,
    color: Color,
) {
    // The text is resolved from the item's string resource for the current configuration.
    Text(
        text = stringResource(id = item.labelRes),
        color = color,
        style = EvolvTheme.typography.paragraph.xSmall.regular,
    )
}
