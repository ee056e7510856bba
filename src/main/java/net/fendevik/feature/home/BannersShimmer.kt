/*
 * Draws a full-width placeholder box whose height follows the given width-to-height ratio, inset
 * by padding, clipped to the theme shape and shimmering.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
fun BannersShimmer(aspectRatio: Float = 2f, padding: Dp = EvolvTheme.spacing.cat) {
    // Padding comes after aspectRatio, so the inset sits inside the ratio box; with the default
    // 2f, height is half the width.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .padding(padding)
            .clip(EvolvTheme.shapes.earth)
            .shimmer(),
    )
}
