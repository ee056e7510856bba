/*
 * Builds the home screen's top header: it picks optional background images from the two
 * logo-splash flags and whether vertical tabs exist, draws the chosen image behind a column, and
 * fills that column with one of two app bar designs chosen by isNewDesignPhaseThreeEnable.
 * Collapsed state comes from isCollapsed on the shared scroll behavior. It drives the image choice
 * and height, the app bar's visibility flags and the tab sizing. Both designs send search and
 * location clicks through the same private helpers, and each shows its tab strip only when a
 * current location exists and vertical tabs are non-empty.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.home.TabLayoutUtils.horizontalTabWidth
import net.fendevik.feature.home.TabLayoutUtils.isCollapsed
import net.fendevik.feature.home.TabLayoutUtils.largeTabWidth
import net.fendevik.feature.home.TabLayoutUtils.tabBarHeight
import net.fendevik.feature.home.TabLayoutUtils.verticalTabWidth
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

@Composable
internal fun HomeScreenHeader(
    title: String?,
    namedScrollBehavior: TopAppBarScrollBehavior,
    homeScreenState: HomeScreenState,
    navigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
    subtitle: String?
) {
    // The KSA flag is tested first, so it wins when both flags are set. With no tabs the KSA
    // header uses its small image; with tabs it uses the medium one. The Bh flag maps to the same
    // medium image either way, and the value is null when neither flag is set.
    val collapsedImage = if (homeScreenState.verticalTabs.isEmpty()) {
        when {
            homeScreenState.isLogoSplashHeaderKsaEnabled -> R.drawable.img_saudi_event_header_small
            homeScreenState.isLogoSplashHeaderBhEnabled -> R.drawable.ic_bahrain_day_header_medium
            else -> null
        }
    } else {
        when {
            homeScreenState.isLogoSplashHeaderKsaEnabled -> R.drawable.img_saudi_event_header_meduim
            homeScreenState.isLogoSplashHeaderBhEnabled -> R.drawable.ic_bahrain_day_header_medium
            else -> null
        }
    }

    // For the KSA flag the expanded image is one size above the collapsed one. For example, with
    // tabs present the collapsed image is the medium one and the expanded image is the large one.
    val expandedImage = if (homeScreenState.verticalTabs.isEmpty()) {
        when {
            homeScreenState.isLogoSplashHeaderKsaEnabled -> R.drawable.img_saudi_event_header_meduim
            homeScreenState.isLogoSplashHeaderBhEnabled -> R.drawable.ic_bahrain_day_header_medium
            else -> null
        }
    } else {
        when {
            homeScreenState.isLogoSplashHeaderKsaEnabled -> R.drawable.img_saudi_event_header_large
            homeScreenState.isLogoSplashHeaderBhEnabled -> R.drawable.ic_bahrain_day_header_larg
            else -> null
        }
    }

    Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
        // Both images are null exactly when neither flag is set, and testing both smart-casts them
        // to Int for HeaderBackgroundImage.
        if (collapsedImage != null && expandedImage != null) {
            val isCollapsed = isCollapsed(namedScrollBehavior)
            HeaderBackgroundImage(homeScreenState, isCollapsed, expandedImage, collapsedImage)
        }

        // When an image is drawn, the column gets a fully transparent gradient so the image shows
        // through. Otherwise the selected tab's background colors, with nulls dropped, paint the
        // header.
        val headerBrush = if (collapsedImage != null && expandedImage != null) {
            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
        } else {
            Brush.linearGradient(homeScreenState.selectedTab.backgroundColor.filterNotNull())
        }

        // zIndex 2 keeps the app bar and tabs above the background image, which sits at zIndex 1
        // in the same Box.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .zIndex(2f)
                .background(headerBrush),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The phase-three design is the only one that receives the subtitle.
            if (homeScreenState.isNewDesignPhaseThreeEnable) {
                HeaderDesignPhaseThree(
                    title,
                    namedScrollBehavior,
                    homeScreenState,
                    navigationAction,
                    onEvent,
                    subtitle
                )
            } else {
                HeaderDesignPhaseTwo(
                    title,
                    namedScrollBehavior,
                    homeScreenState,
                    navigationAction,
                    onEvent
                )
            }
        }
    }
}

@Composable
private fun HeaderDesignPhaseTwo(
    title: String?,
    behavior: TopAppBarScrollBehavior,
    state: HomeScreenState,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit
) {
    // The same collapsed flag is used twice: it sets the app bar's isVisible and, inverted, the
    // tabs' isExpanded.
    val isCollapsed = isCollapsed(behavior)

    // Title and icon colors follow identical rules: white over either splash header, and the
    // theme's primary content color otherwise.
    val titleColor = when {
        state.isLogoSplashHeaderKsaEnabled -> Color.White
        state.isLogoSplashHeaderBhEnabled -> Color.White
        else -> EvolvTheme.colors.content.primary.default
    }
    val iconTint = when {
        state.isLogoSplashHeaderKsaEnabled -> Color.White
        state.isLogoSplashHeaderBhEnabled -> Color.White
        else -> EvolvTheme.colors.content.primary.default
    }
    // Only the KSA flag supplies a logo, and its larger size (80 by 120 dp instead of 40 by 90) is
    // passed as badge padding.
    val logoId =
        if (state.isLogoSplashHeaderKsaEnabled) R.drawable.ic_saudi_event_logo else null
    val logoWidth =
        if (state.isLogoSplashHeaderKsaEnabled) 80.dp else 40.dp
    val logoHeight =
        if (state.isLogoSplashHeaderKsaEnabled) 120.dp else 90.dp

    FendevikHomeAppBar(
        scrollBehavior = behavior,
        isVisible = isCollapsed,
        title = title,
        subtitle = null,
        iconRes = logoId,
        onSearchClicked = {
            navigateToSearch(onNavigationAction, state)
        },
        onLocationClicked = {
            navigateToUserLocations(onEvent, onNavigationAction)
        },
        titleColor = titleColor,
        navigationIconColor = iconTint,
        badgeHorizontalPadding = logoWidth,
        badgeVerticalPadding = logoHeight
    )

    // Tabs need both a current location and at least one vertical tab.
    if (state.currentLocation != null) {
        if (state.verticalTabs.isNotEmpty()) {
            val contentColor = when {
                state.isLogoSplashHeaderKsaEnabled -> Color.White
                state.isLogoSplashHeaderBhEnabled -> Color.White
                else -> EvolvTheme.colors.content.primary.default
            }
            // The selected-tab indicator is transparent for KSA and a fixed color for Bh.
            // Otherwise it is the first expandedTabLineColor entry, falling back to transparent
            // when that entry is null.
            val indicatorColor = when {
                state.isLogoSplashHeaderKsaEnabled -> Color.Transparent
                state.isLogoSplashHeaderBhEnabled -> Color(0xFFCC0706)
                else -> state.selectedTab.expandedTabLineColor.first() ?: Color.Transparent
            }
            // Both widths are derived from the tab count and passed as raw float values, not Dp.
            // Tab selection events go straight to onEvent.
            VerticalTabs(
                tabItems = state.verticalTabs,
                selectedColor = indicatorColor,
                unselectedColor = contentColor,
                onTabSelected = onEvent,
                isExpanded = !isCollapsed,
                selectedTab = state.selectedTab,
                selectedIndex = state.currentTabIndex,
                expandedWidth = verticalTabWidth(state.verticalTabs.size).value,
                collapsedWidth = horizontalTabWidth(state.verticalTabs.size).value
            )
        }
    }
}

@Composable
private fun HeaderDesignPhaseThree(
    title: String?,
    behavior: TopAppBarScrollBehavior,
    state: HomeScreenState,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
    subtitle: String?
) {

    val isCollapsed = isCollapsed(behavior)

    // The phase-three app bar never gets a logo icon and, unlike phase two, receives the subtitle.
    FendevikCenterAlignedHomeAppBar(
        scrollBehavior = behavior,
        isActionVisible = isCollapsed,
        titleText = title,
        subtitleText = subtitle,
        iconResId = null,
        onSearchClicked = {
            navigateToSearch(onNavigationAction, state)
        },
        onLocationClicked = {
            navigateToUserLocations(onEvent, onNavigationAction)
        }
    )
    if (state.currentLocation != null) {
        if (state.verticalTabs.isNotEmpty()) {
            // Selection is wrapped in OnVerticalTabSelected here, and the sizes stay as Dp.
            // useSelectedSize is true only while the header is expanded.
            AlFeelTabs(
                tabItems = state.verticalTabs,
                onTabSelected = { onEvent(OnVerticalTabSelected(it)) },
                useSelectedSize = !isCollapsed,
                selectedIndex = state.currentTabIndex,
                selectedSize = verticalTabWidth(state.verticalTabs.size),
                unselectedSize = horizontalTabWidth(state.verticalTabs.size),
                selectedTab = state.selectedTab
            )
        }
    }
}

@Composable
private fun HeaderBackgroundImage(
    state: HomeScreenState,
    isCollapsed: Boolean,
    expandedImage: Int,
    collapsedImage: Int
) {
    // The status bar inset is added so the image also covers the area behind the status bar.
    val statusBarHeight = WindowInsets.statusBars
        .asPaddingValues()
        .calculateTopPadding()

    // The height grows from the medium app bar's collapsed or expanded height plus the inset. For
    // example, collapsed with tabs it becomes tabBarHeight plus MediumAppBarCollapsedHeight plus
    // the inset; with no tabs the tab term is dropped.
    val topAppBarHeight = if (isCollapsed) {
        TopAppBarDefaults.MediumAppBarCollapsedHeight + statusBarHeight
    } else {
        TopAppBarDefaults.MediumAppBarExpandedHeight + statusBarHeight
    }
    // When the header is expanded, largeTabWidth serves as the vertical extent added for the tab
    // strip.
    val verticalTabYOffset = if (isCollapsed) {
        tabBarHeight
    } else {
        largeTabWidth
    }
    val finalHeight = if (state.verticalTabs.isNotEmpty()) {
        verticalTabYOffset + topAppBarHeight
    } else {
        topAppBarHeight
    }

    // Crop fills the full width at the computed height, so either image is clipped rather than
    // stretched.
    val backgroundImage = if (isCollapsed) collapsedImage else expandedImage

    Image(
        painter = painterResource(id = backgroundImage),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(finalHeight)
            .zIndex(1f),
        contentScale = ContentScale.Crop
    )
}

/**
 * The search action carries the selected tab's type id and whether any tab, selected or not, has
 * the GROCERY type.
 */
private fun navigateToSearch(
    onNavigationAction: (HomeNavigationAction) -> Unit,
    state: HomeScreenState
) {
    val tabId = state.selectedTab.verticalTabType.id
    val isGroceryAvailable = state.verticalTabs
        .any { it.verticalTabType == VerticalTabType.GROCERY }

    onNavigationAction(
        HomeNavigationAction.NavigateToSearch(
            tabId,
            isGroceryAvailable
        )
    )
}

private fun navigateToUserLocations(
    onEvent: (HomeEvent) -> Unit,
    onNavigationAction: (HomeNavigationAction) -> Unit
) {
    // onEvent receives LocationsRequested before the navigation action is sent.
    onEvent(LocationsRequested)
    onNavigationAction(HomeNavigationAction.NavigateToUserLocations)
}
