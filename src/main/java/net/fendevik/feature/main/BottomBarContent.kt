/*
 * Renders one NavigationBarItem per BottomBarItem inside a Compose row and colours each by whether
 * it is selected. The chosen colour is passed as a packed Long to the icon and label content, and
 * clicks go to the top-level navigateToItem.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

internal class BottomBarContent(
    private val items: List<BottomBarItem>,
    private val currentDestination: NavDestination?,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val navController: NavController,
    val index: Int,
    val enabled: Boolean
) {
    @Composable
    fun RowScope.renderNavigationItems() {
        items.forEach { item ->
            val selected = currentDestination?.hierarchy?.any { it.route == item.route::class.java.name } == true
            val itemColor = if (selected) selectedColor else unselectedColor
            val itemColors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent)
            // Keyed on navController and item, so the click lambda is kept across recompositions
            // until either changes.
            val onClick = remember(navController, item) { { navigateToItem(navController, item) } }
            NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = { BottomBarItemContent(item, index, enabled, itemColor.value.toLong()).invoke(currentComposer, 0) },
                label = { BottomBarItemLabelContent(item, itemColor.value.toLong()).invoke(currentComposer, 0) },
                colors = itemColors
            )
        }
    }

    companion object {
        private fun navigateToItem(navController: NavController, item: BottomBarItem) {
            // This is fully qualified so that it reaches the top-level function and does not
            // recurse into this method.
            net.fendevik.feature.main.navigateToItem(navController, item)
        }
    }
}
