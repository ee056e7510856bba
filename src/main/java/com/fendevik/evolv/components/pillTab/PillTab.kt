/*
 * Renders one selectable, pill-shaped tab whose fill and content colours swap with the selected
 * flag. The pill holds no state: it draws the selection it is given and reports taps through
 * onClick.
 */
package com.fendevik.evolv.components.pillTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * A pill-shaped tab: the selected pill is filled with the inverted surface, the others with the
 * secondary one.
 */
@Composable
fun PillTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
) {
    val colors = EvolvTheme.colors
    // Selected pills pair the inverted surface with inverted content. Unselected pills pair the
    // secondary surface with default content.
    val container = if (selected) colors.surface.primary.invert else colors.surface.secondary.default
    val content = if (selected) colors.content.primary.invert else colors.content.primary.default
    // clip comes first, so both the fill and the press indication stay inside the sun shape.
    // Padding comes last, so the whole pill, padding included, is the touch target.
    Row(
        modifier = modifier
            .clip(EvolvTheme.shapes.sun)
            .background(container)
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .padding(PaddingValues(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.frog)),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A decorative icon at the theme's cat size, tinted like the label.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(EvolvTheme.iconSizes.cat),
                tint = content,
            )
        }
        // The explicit colour overrides whatever colour the small label style carries.
        Text(
            text = text,
            color = content,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = EvolvTheme.typography.label.small,
        )
    }
}
