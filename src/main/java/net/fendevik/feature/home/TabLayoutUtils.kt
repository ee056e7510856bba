/*
 * Supplies tab sizing and the tab-switch animation for the home tab layouts. Tab widths split the
 * screen width, minus a theme margin and any gaps between tabs, evenly among the tabs. isCollapsed
 * turns the app bar's scroll state into a yes or no. slidContent compares the previous and current
 * page to choose a slide direction, and slideTransition uses negativeProduct and multiply to place
 * entering and exiting content on opposite sides.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object TabLayoutUtils {

    @Composable
    fun verticalTabWidth(availableTabs:Int) = (LocalConfiguration.current.screenWidthDp.dp - EvolvTheme.spacing.wolf) / availableTabs

    /**
     * Returns true only above 20% collapse: 0.25 gives true and 0.2 gives false.
     */
    fun isCollapsed(scrollBehavior:TopAppBarScrollBehavior) =
        scrollBehavior.state.collapsedFraction > 0.2f

    @Composable
    fun horizontalTabWidth(availableTabs:Int) : Dp {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // n tabs have n-1 gaps, so for 3 tabs the width is (screen - wolf - 2*frog)/3.
        val spacing = (availableTabs  - 1) * EvolvTheme.spacing.frog
        return (screenWidth - EvolvTheme.spacing.wolf - spacing) / availableTabs
    }

    @Composable
    fun slidContent(previousPage:Int,currentPage:Int,selectedTab:UiVerticalTab,content: @Composable (VerticalTabType) -> Unit) {
        val layoutDirection = LocalLayoutDirection.current
        // The slide direction is mirrored for right-to-left layouts
        var direction = previousPage.compareTo(currentPage)
        // Moving from page 1 to page 3 gives -1 in left-to-right layouts. Equal pages give 0, so
        // the content only fades.
        direction = if (layoutDirection==LayoutDirection.Rtl) -direction else direction
        AnimatedContent(
            targetState = selectedTab.verticalTabType,
            transitionSpec = { slideTransition(direction,this) },
            contentKey = ::contentKey,
            label = "SlidContent"
        ) { tabType -> content(tabType) }
    }

    /**
     * With direction -1, entering content starts at +width (the right side) and leaving content
     * ends at -width (the left side). A direction of 1 reverses this.
     */
    fun slideTransition(direction:Int,animatedContent: AnimatedContentTransitionScope<*>) = (slideInHorizontally { width -> negativeProduct(direction, width) } + fadeIn())
        .togetherWith(slideOutHorizontally { width -> multiply(direction, width) } + fadeOut())

    fun contentKey(it:VerticalTabType) = it

    fun negativeProduct(number1:Int,number2:Int):Int = -number1 * number2

    fun multiply(number1:Int,number2:Int) = number1 * number2

    val smallTabWidth = 86.dp
    val largeTabWidth = 90.dp

    val tabIndicatorHeight = 44.dp

    val tabBarHeight = 60.dp
}
