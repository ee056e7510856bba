/*
 * Draws a full-width rounded banner row with an icon, a message and an optional underlined,
 * clickable action text.
 */
package net.fendevik.feature.menu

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
 * Defaults use the prep-time icon and theme colours; the action shows only when both actionText
 * and onAction are given, so passing just one of them hides it.
 */
@Composable
fun MenuBanner(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_prep_time,
    message: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    backgroundColor: Color = EvolvTheme.colors.bg.secondary.default,
    textColor: Color = MenuThemeColors.primaryContentColor(EvolvTheme),
    actionColor: Color = MenuThemeColors.primaryContentColor(EvolvTheme),
) {
    // The caller's modifier comes first, so its own padding or size wraps outside the border;
    // border, background and padding follow in that order, so the border and fill share the
    // neptune shape and the padding sits inside both.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .border(
                    0.5.dp,
                    EvolvTheme.colors.border.default,
                    EvolvTheme.shapes.neptune,
                ).background(backgroundColor, EvolvTheme.shapes.neptune)
                .padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.turtle,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        FendevikImage(
            modifier = Modifier.size(EvolvTheme.iconSizes.rabbit),
            imageRes = icon,
        )
        // The icon-to-message gap uses the same turtle spacing as the vertical padding.
        Spacer(Modifier.width(EvolvTheme.spacing.turtle))
        // Weight 1f gives the message all width left after the icon and action, so long text wraps
        // instead of pushing the action out of the row.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = textColor,
            style = EvolvTheme.typography.paragraph.small.regular,
        )
        // Both being non-null lets the click lambda call onAction without a null check.
        if (actionText != null && onAction != null) {
            // Only this text is clickable, not the whole banner.
            Text(
                text = actionText,
                modifier = Modifier.clickable { onAction() },
                color = actionColor,
                style = EvolvTheme.typography.label.small.copy(textDecoration = TextDecoration.Underline),
            )
        }
    }
}
