package net.fendevik.feature.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import net.fendevik.core.navigation.entry.FavoriteEntry
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.MoreEntry
import net.fendevik.core.navigation.entry.ReelsEntry
import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.core.navigation.R as NavigationR

/**
 * The tabs of the main screen's bottom bar, in bar order. route is the destination a tab opens;
 * its class name is what the current route is matched against.
 */
enum class BottomBarItem(
    val route: Any,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val enabled: Boolean = true,
    val hasPrimeBadge: Boolean = false,
) {
    Home(HomeEntry, NavigationR.string.lbl_home, R.drawable.ic_home_navigation),
    Orders(MyOrdersEntry, NavigationR.string.lbl_orders, R.drawable.ic_orders_navigation),
    Favorite(FavoriteEntry, NavigationR.string.lbl_favorite, NavigationR.drawable.ic_favorite),
    Bites(ReelsEntry(reelId = null, restaurantId = null, branchId = null, spot = null), NavigationR.string.lbl_bites, R.drawable.ic_bites_navigation),
    More(MoreEntry, NavigationR.string.lbl_more, R.drawable.ic_profile_navigation, hasPrimeBadge = true);

    val showPrimePlusBadge: Boolean get() = hasPrimeBadge

    companion object {
        val items: List<BottomBarItem> = entries.toList()
    }
}

/**
 * True when this destination, or a graph holding it, is the tab route's destination.
 */
internal fun NavDestination?.isRoute(route: Any): Boolean =
    this?.hierarchy?.any { it.hasRoute(route::class) } == true
