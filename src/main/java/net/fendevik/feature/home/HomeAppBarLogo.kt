/*
 * Composable that draws a logo image at a size the caller gives, with end padding taken from the
 * theme spacing. The AnimatedVisibilityScope receiver is not read in the body, so it only limits
 * where the logo can be called.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

/**
 * imageHeight and imageWidth are read as dp, and a null imageRes is passed on to FendevikImage
 * unchanged.
 */
@Composable
fun AnimatedVisibilityScope.HomeAppBarLogo(
    imageHeight: Float,
    imageWidth: Float,
    imageRes: Int?,
) {
    // A null imageRes returns before anything is composed, so neither the image nor its padding
    // takes space.
    if (imageRes == null) return
    // The padding comes after width and height in the chain, so the end spacing is taken from
    // inside the given size.
    FendevikImage(
        Modifier
            .height(imageHeight.dp)
            .width(imageWidth.dp)
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = EvolvTheme.spacing.cat,
                bottom = 0.dp
            ),
        imageRes
    )
}
