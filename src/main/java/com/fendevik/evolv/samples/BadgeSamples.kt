/*
 * Preview content for Badge. It shows one row per hierarchy holding each listed style, then one
 * badge per size with both a leading and a trailing icon, all on SampleColumn.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Every badge style in both hierarchies, then the three sizes with icons.
 */
@Composable
fun BadgeSamples() {
    // The eight styles are listed by hand, not taken from entries, so a style appears here only if
    // it is added to this list.
    val styles = listOf(
        BadgeProperties.Style.Yellow,
        BadgeProperties.Style.Red,
        BadgeProperties.Style.Blue,
        BadgeProperties.Style.Green,
        BadgeProperties.Style.Purple,
        BadgeProperties.Style.Pink,
        BadgeProperties.Style.Grey,
        BadgeProperties.Style.Orange,
    )
    SampleColumn {
        // entries yields hierarchies in declaration order; each gets one row of eight "New" badges
        // spaced by bee.
        BadgeProperties.Hierarchy.entries.forEach { hierarchy ->
            Row(horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee)) {
                styles.forEach { style ->
                    Badge(text = "New", style = style, hierarchy = hierarchy)
                }
            }
        }
        // Sizes stack vertically in the column, with the green style fixed so only the size
        // changes between them.
        BadgeProperties.Size.entries.forEach { size ->
            Badge(
                text = "Free delivery",
                style = BadgeProperties.Style.Green,
                size = size,
                icon = painterResource(R.drawable.ic_checkmark),
                trailingIcon = painterResource(R.drawable.ic_chevron_down),
            )
        }
    }
}
