/*
 * Shows the home screen's medium top app bar, with CenterAlignedAppBarIcon in the title slot and
 * CenterAlignedHomeAppBarContent2 in the actions slot; that content gets the icon, title, subtitle
 * and visibility flag. The navigation slot stays empty. Colors come from defaultAppBarColors with
 * the three color parameters, and a non-null scrollBehavior is handed to the bar.
 */
package net.fendevik.feature.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FendevikCenterAlignedHomeAppBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    isActionVisible: Boolean,
    titleText: String?,
    subtitleText: String?,
    iconResId: Int?,
    onSearchClicked: () -> Unit,
    onLocationClicked: () -> Unit,
    containerColor: Color = Color.Transparent,
    navigationIconColor: Color = Color.Transparent,
    actionIconColor: Color = Color.Unspecified,
) {
    val colors = defaultAppBarColors(
        containerColor,
        navigationIconColor,
        actionIconColor,
    )

    // onSearchClicked drives both the title icon and the content's action click, while
    // onLocationClicked goes to the content's navigation click.
    MediumTopAppBar(
        title = { CenterAlignedAppBarIcon(onSearchClicked) },
        navigationIcon = CenterAlignedAppBarNavigationIcon,
        actions = {
            CenterAlignedHomeAppBarContent2(
                iconResId = iconResId,
                titleText = titleText,
                subtitleText = subtitleText,
                onNavigationClick = onLocationClicked,
                isActionVisible = isActionVisible,
                onActionClick = onSearchClicked
            )
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )

}

/** The centre-aligned home app bar has an empty navigation icon slot. */
private val CenterAlignedAppBarNavigationIcon: @Composable () -> Unit = {}
