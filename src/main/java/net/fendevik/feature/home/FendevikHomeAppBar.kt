/*
 * Renders the home screen's top bar as a Material 3 medium top app bar and routes the caller's
 * text, icon, badge and colors into its slots. The title slot holds the search icon and the
 * navigation slot stays empty. The actions slot builds HomeAppBarContent and draws it through
 * MediumTopAppBarContent, with that content as the receiver.
 */
@file:JvmName("FendevikHomeAppBarKt")

package net.fendevik.feature.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * onSearchClicked is wired twice: to the title-slot icon and to the badge tap. onLocationClicked
 * only reaches the content's own click. Both container colors default to transparent, so scrolling
 * changes no background unless the caller passes other colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("FendevikHomeAppBar")
fun FendevikHomeAppBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    isVisible: Boolean,
    title: String?,
    subtitle: String?,
    iconRes: Int?,
    onSearchClicked: () -> Unit,
    onLocationClicked: () -> Unit,
    containerColor: Color = Color.Transparent,
    scrolledContainerColor: Color = Color.Transparent,
    navigationIconColor: Color = Color.Unspecified,
    titleColor: Color = EvolvTheme.colors.content.primary.default,
    subtitleColor: Color = EvolvTheme.colors.content.primary.default,
    badgeCount: Int? = null,
    badgeHorizontalPadding: Dp = 40.dp,
    badgeVerticalPadding: Dp = 95.dp
) {
    // scrollBehavior is passed through as given, and MediumTopAppBar accepts null for it.
    MediumTopAppBar(
        title = {
            HomeAppBarNavigationIcon(onSearchClicked)
        },
        navigationIcon = {},
        actions = {
            with(
                HomeAppBarContent(
                    iconRes = iconRes,
                    title = title,
                    subtitle = subtitle,
                    titleColor = titleColor,
                    subtitleColor = subtitleColor,
                    onClick = onLocationClicked,
                    isVisible = isVisible,
                    badgeCount = badgeCount,
                    onBadgeClick = onSearchClicked,
                    badgeHorizontalPadding = badgeHorizontalPadding,
                    badgeVerticalPadding = badgeVerticalPadding
                )
            ) { MediumTopAppBarContent() }
        },
        colors = defaultAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = scrolledContainerColor,
            navigationIconColor = navigationIconColor,
        ),
        scrollBehavior = scrollBehavior
    )
}
