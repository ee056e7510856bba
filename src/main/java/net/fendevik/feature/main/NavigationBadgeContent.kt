/*
 * Composes a bottom-bar tab's badge layer inside the tab's enclosing box.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.NavigationBadgeContent(
    tab: BottomBarItem,
    badgeCount: Int,
) {
    // A zero or negative count draws nothing.
    if (tab == BottomBarItem.Orders && badgeCount > 0) {
        OrderNavigationItemTab(
            activeOrdersCount = badgeCount
        )
    }
}
