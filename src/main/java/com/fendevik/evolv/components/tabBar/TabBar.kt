/*
 * Builds a bottom tab bar in Compose. TabBar lays out a full-width row, and callers fill it with
 * TabBarItem children through its RowScope receiver. Each item stacks an icon over a one-line
 * label. Both take their tint from TabBarProperties.contentColor(selected), so the selected state
 * sets the color of both in one place.
 */
package com.fendevik.evolv.components.tabBar

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text

@Composable
fun TabBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The background comes before navigationBarsPadding, so the color reaches under the system
    // navigation bar while the items sit above it. selectableGroup marks the children as one set
    // of choices for accessibility.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = TabBarProperties.Colors.containerColor)
            .navigationBarsPadding()
            .padding(bottom = TabBarProperties.BottomPadding)
            .selectableGroup(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        content = content
    )
}

@Composable
fun RowScope.TabBarItem(
    modifier: Modifier = Modifier,
    label: String,
    icon: Painter,
    showLabel: Boolean = true,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition; selectable gets it
    // alongside a null indication, so presses show no visual feedback.
    val source = remember { MutableInteractionSource() }

    // weight(1f) splits the row width evenly, so four items get a quarter each. The padding
    // follows selectable, so the top padding is part of the touch area.
    Column(
        modifier = modifier
            .weight(1f)
            .selectable(
                selected = selected,
                interactionSource = source,
                indication = null,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .padding(top = TabBarProperties.TabBarItemTopPadding),
        verticalArrangement = Arrangement.spacedBy(TabBarProperties.TabBarItemVerticalItemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Icon(
            painter = icon,
            selected = selected,
            label = label
        )

        Label(
            label = label,
            selected = selected,
            showLabel = showLabel
        )
    }
}


@Composable
private fun Icon(painter: Painter, selected: Boolean, label: String) {
    // The label doubles as the content description, so the icon is still announced when showLabel
    // hides the text.
    Icon(
        painter = painter,
        modifier = Modifier.size(TabBarProperties.IconSize),
        contentDescription = label,
        tint = TabBarProperties.contentColor(selected)
    )
}

@Composable
private fun Label(label: String, selected: Boolean, showLabel: Boolean) {
    // When showLabel is false, the Text stays in the layout with empty text rather than being
    // removed.
    Text(
        text = if (showLabel) label else "",
        color = TabBarProperties.contentColor(selected),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TabBarProperties.LabelStyle
    )
}
