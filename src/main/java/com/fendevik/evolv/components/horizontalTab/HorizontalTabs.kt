/*
 * Builds a tab strip on Material3's ScrollableTabRow, restyled from HorizontalTabsProperties with
 * its own indicator bar, no divider and Evolv tab content. The row takes the selected index and
 * the tabs as a content lambda, while each TabItem carries its own selected flag and onClick. The
 * row draws the indicator from the index and each item picks its colour from its flag, so the
 * caller must keep the two in step for the bar and the highlighted label to mark the same tab.
 */
@file:JvmName("HorizontalTabsKt")

package com.fendevik.evolv.components.horizontalTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text

/**
 * A scrolling row of [TabItem]s with an indicator under the tab at [selectedTab]; the row only
 * shows the selection, the tabs' onClick changes it.
 */
@Composable
fun HorizontalTabRow(
    selectedTab: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors = HorizontalTabsProperties.Colors
    val indicatorHeight = HorizontalTabsProperties.TabIndicatorHeight
    val indicatorShape = HorizontalTabsProperties.TabIndicatorShape
    // edgePadding insets the first and last tab from the scrolling edges. The empty divider lambda
    // removes the default line under the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier,
        containerColor = colors.containerColor,
        contentColor = colors.contentColor,
        edgePadding = HorizontalTabsProperties.EdgePadding,
        indicator = { positions ->
            // An index outside the tabs, such as -1, shows no indicator.
            if (selectedTab in positions.indices) {
                // tabIndicatorOffset animates the box's width and horizontal offset to the
                // selected tab's position, so the bar slides when selectedTab changes.
                Box(
                    Modifier
                        .tabIndicatorOffset(positions[selectedTab])
                        .height(indicatorHeight)
                        .background(colors.indicatorColor, indicatorShape)
                )
            }
        },
        divider = {},
        tabs = content,
    )
}

/**
 * One tab: an optional icon, the label and an optional badge. Selected tabs take the content
 * colour, the others the unselected one.
 */
@Composable
fun TabItem(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    badge: String? = null,
) {
    // The icon and the label share this colour. The badge ignores it and keeps its own fixed
    // colours.
    val color = HorizontalTabsProperties.contentColor(selected)
    // Padding comes after selectable, so the padded area is part of the touch target. Role.Tab
    // reports the tab and its selected state to accessibility services.
    Row(
        modifier = modifier
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .padding(HorizontalTabsProperties.TabContentPadding),
        horizontalArrangement = Arrangement.spacedBy(HorizontalTabsProperties.TabItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no description, so only the label's text describes the tab.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(HorizontalTabsProperties.TabIconSize),
                tint = color,
            )
        }
        // The label stays on one line and ends in an ellipsis when the row gives the tab less
        // width than the text needs.
        Text(
            text = text,
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = HorizontalTabsProperties.TabLabelTextStyle,
        )
        // Any non-null badge string, even an empty one, draws a padded pill. Null draws nothing.
        badge?.let {
            // The background comes before the padding, so the fill also covers the horizontal
            // padding and the pill is wider than its text.
            Text(
                text = it,
                modifier = Modifier
                    .background(HorizontalTabsProperties.Colors.badgeContainerColor, HorizontalTabsProperties.BadgeShape)
                    .padding(horizontal = HorizontalTabsProperties.BadgeHorizontalPadding),
                color = HorizontalTabsProperties.Colors.badgeLabelColor,
                maxLines = 1,
                style = HorizontalTabsProperties.BadgeTextStyle,
            )
        }
    }
}
