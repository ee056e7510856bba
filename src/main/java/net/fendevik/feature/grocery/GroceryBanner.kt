/*
 * Draws a full-width rounded banner row with an icon, a message that takes the remaining width,
 * and an optional underlined action link. Colors and icon default to theme values and can be
 * overridden. The border, shape, spacing and text styles always come from the theme.
 */
package net.fendevik.feature.grocery

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

/**
 * Only message is required. The action link needs both actionText and onAction, so passing just
 * one of them hides the link with no warning.
 */
@Composable
fun GroceryBanner(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_prep_time,
    message: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    backgroundColor: Color = EvolvTheme.colors.bg.secondary.default,
    textColor: Color = EvolvTheme.getPrimaryColor(),
    actionColor: Color = EvolvTheme.getPrimaryColor(),
) {
    // Padding comes after border and background in the chain, so it insets the content inside the
    // shaded outline rather than adding space outside it.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 0.5f.dp,
                color = EvolvTheme.colors.border.default,
                shape = EvolvTheme.shapes.neptune
            )
            .background(
                color = backgroundColor,
                shape = EvolvTheme.shapes.neptune
            )
            .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.turtle)
    ) {
        FendevikImage(
            imageRes = iconRes,
            modifier = Modifier.size(EvolvTheme.iconSizes.rabbit)
        )
        Spacer(modifier = Modifier.width(EvolvTheme.spacing.turtle))
        // weight(1f) gives the message all space left after the icon, spacer and link, so a long
        // message wraps instead of pushing the link out of the row.
        Text(
            text = message,
            style = EvolvTheme.typography.paragraph.small.regular,
            color = textColor,
            modifier = Modifier.weight(1f)
        )
        // The action link is shown only when both its text and its handler are given
        if (actionText != null && onAction != null) {
            // clickable sits only on the link text, so taps elsewhere on the banner do nothing.
            Text(
                text = actionText,
                style = EvolvTheme.typography.label.small.copy(textDecoration = TextDecoration.Underline),
                color = actionColor,
                modifier = Modifier.clickable { onAction() }
            )
        }
    }
}
