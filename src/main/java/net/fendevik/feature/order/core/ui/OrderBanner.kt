/*
 * Shows a full-width banner in the order feature with a time icon beside the given message. The
 * outer Box pads, clips, fills and outlines the banner. The inner Row places the icon, a spacer
 * and the text in a line. All sizes, colours and shapes come from EvolvTheme, so the message is
 * the only input.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.cart.presentation.ui.components.item.WidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.item.invoke

@Composable
fun OrderBanner(
    message: String
) {
    // Padding comes first, so it sits outside the clip and the border. Clipping comes before
    // background, so the fill takes the rounded shape. The border reuses the same shape, so its
    // outline follows the clipped edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = EvolvTheme.spacing.turtle,
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat
            )
            .clip(EvolvTheme.shapes.neptune)
            .background(color = EvolvTheme.colors.bg.secondary.default)
            .border(
                width = 1.5.dp,
                color = EvolvTheme.colors.border.default,
                shape = EvolvTheme.shapes.neptune
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // This padding sits inside the border. Vertical centring keeps the icon level with the
        // middle of the text when the message wraps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(EvolvTheme.spacing.koala),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon and the text both take their colour from primaryContentColor, so they
            // match.
            Icon(
                painter = painterResource(id = R.drawable.ic_time),
                contentDescription = "Leading icon",
                modifier = Modifier.size(EvolvTheme.iconSizes.deer),
                tint = EvolvTheme.primaryContentColor()
            )
            // WidthSpacer is given 16 and an empty Modifier to separate the icon from the text.
            WidthSpacer(16, Modifier)
            // The text has no weight, so it takes the width left after the icon and spacer. A
            // message longer than four lines is cut off with an ellipsis.
            Text(
                text = message,
                style = EvolvTheme.typography.paragraph.small.regular,
                color = EvolvTheme.primaryContentColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }

    }
}
