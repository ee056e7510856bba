/*
 * Builds the badge as one Compose row in which clip, fill and padding come from BadgeProperties
 * extensions on Size. A single content colour, derived from style and hierarchy, is shared by the
 * text and by either icon.
 */
package com.fendevik.evolv.components.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.badge.BadgeProperties.Hierarchy
import com.fendevik.evolv.components.badge.BadgeProperties.Size
import com.fendevik.evolv.components.badge.BadgeProperties.Style
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text

/**
 * A one-line label on a coloured container, with an optional icon before and after it. [style]
 * and [hierarchy] pick the container and content colours, [size] the padding, spacing, shape and
 * text style.
 */
@Composable
fun Badge(
    text: String,
    style: Style,
    modifier: Modifier = Modifier,
    size: Size = Size.Medium,
    hierarchy: Hierarchy = Hierarchy.Primary,
    icon: Painter? = null,
    trailingIcon: Painter? = null,
) {
    // Computed once so the text and both icons always get the same tint.
    val contentColor = style.toContentColor(hierarchy)
    // Clip comes before background so the fill follows the size's shape. Padding comes after
    // background, so it sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(with(BadgeProperties) { size.shape() })
            .background(style.toContainerColor(hierarchy))
            .padding(with(BadgeProperties) { size.contentPadding() }),
        horizontalArrangement = Arrangement.spacedBy(with(BadgeProperties) { size.itemSpacing() }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null painter adds no child, and spacedBy inserts gaps only between children, so no
        // stray spacing appears.
        icon?.let { BadgeIcon(it, contentColor) }
        // Long text is cut to one line ending in an ellipsis, so the badge never grows taller.
        Text(
            text = text,
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = with(BadgeProperties) { size.textStyle() },
        )
        trailingIcon?.let { BadgeIcon(it, contentColor) }
    }
}

/**
 * The icon is decorative (null contentDescription), with a fixed size that does not vary with the
 * badge Size.
 */
@Composable
private fun BadgeIcon(painter: Painter, tint: Color) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(BadgeProperties.iconSize),
        tint = tint,
    )
}
