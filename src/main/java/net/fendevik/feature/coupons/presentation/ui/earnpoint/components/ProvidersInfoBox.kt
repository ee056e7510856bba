/*
 * Shows a full-width info banner: a tooltip-shaped drawable is painted behind the box, scaled to
 * fit, and a localized line of themed text sits centered on top of it.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.coupons.R

@Composable
fun ProvidersInfoBox(
) {
    // Padding comes before paint, so the 3.dp side inset also shrinks the area the background
    // image is drawn into.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 3.dp, end = 3.dp)
            .paint(
                painter = painterResource(R.drawable.bg_tooltip),
                contentScale = ContentScale.Fit
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // This child's own Alignment.Center overrides the box's CenterStart, so the text is
        // centered, while the spacing padding keeps it off the image edges.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(EvolvTheme.spacing.cat),
            text = stringResource(R.string.lbl_earn_points_info),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.paragraph.xSmall.regular
        )
    }
}
