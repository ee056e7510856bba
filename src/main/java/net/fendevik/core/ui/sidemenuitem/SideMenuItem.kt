/*
 * Draws one side menu row: a full-width, bordered and clipped container holding an optional icon,
 * a title that takes the free width, then either a loading animation or an optional subtitle, and
 * an optional trailing arrow. Colours, shapes, spacing and type all come from EvolvTheme, with
 * parameters to override the look of the title, subtitle and border.
 */
package net.fendevik.core.ui.sidemenuitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.R
import net.fendevik.core.ui.loading.LoadingAnimation

/**
 * Passing any modifier replaces the default background, so a caller who wants the themed
 * background must add it again; a null onClick still leaves the row clickable, but a click then
 * does nothing.
 */
@Composable
fun SideMenuItem(
    modifier: Modifier = Modifier.background(color = EvolvTheme.colors.bg.primary.default),
    title: String,
    @DrawableRes icon: Int? = null,
    subtitle: String? = null,
    subtitleColor: Color = EvolvTheme.colors.content.accent.default,
    isLoading: Boolean = false,
    showArrow: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    titleColor: Color = EvolvTheme.colors.content.primary.default,
    borderColor: Color = EvolvTheme.colors.border.default,
    borderWidth: Dp = 1.dp,
    onClick: (() -> Unit)? = null
) {
    // Order matters: the caller's modifier comes after clip, so a background in it is cut to the
    // earth shape, and padding comes after clickable, so the padded area also reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = borderWidth,
                color = borderColor,
                shape = EvolvTheme.shapes.earth
            )
            .clip(EvolvTheme.shapes.earth)
            .then(other = modifier)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication(
                    if (onClick == null) EvolvTheme.colors.bg.primary.default else Color.Unspecified
                ),
                onClick = { onClick?.invoke() }
            )
            .padding(EvolvTheme.spacing.frog),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is drawn only when a resource id is given, and it reuses the title as its
        // content description.
        icon?.let {
            Image(
                painter = painterResource(id = icon),
                contentDescription = title,
                modifier = Modifier
                    .padding(start = EvolvTheme.spacing.turtle)
                    .size(EvolvTheme.iconSizes.rabbit)
            )
        }

        // Weight 1 gives the title box all width left over after the icon, subtitle and arrow,
        // which pushes those to the row's end.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = EvolvTheme.spacing.turtle)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // With wrapContentWidth the title is only as wide as its text, so textAlign mainly
            // shows when the title wraps onto more lines.
            Text(
                text = title,
                modifier = Modifier.wrapContentWidth(),
                color = titleColor,
                textAlign = textAlign,
                style = EvolvTheme.typography.paragraph.medium.regular
            )
        }

        // While loading, the animation takes the subtitle's place and the subtitle is not shown
        // even if set; the arrow is still drawn.
        if (isLoading) {
            LoadingAnimation(modifier = Modifier.padding(end = EvolvTheme.spacing.bee), 6.dp)
        } else {
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    fontWeight = FontWeight.Normal,
                    style = EvolvTheme.typography.paragraph.large.regular.copy(color = subtitleColor)
                )
            }
        }

        if (showArrow) {
            // The arrow is announced with the subtitle when one is given, and with the title
            // otherwise.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = subtitle ?: title,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(16.dp),
                tint = EvolvTheme.colors.surface.primary.default,
            )
        }
    }
}
