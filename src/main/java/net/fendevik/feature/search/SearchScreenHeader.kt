/*
 * Draws a full-width header 220 dp tall: a blurred image fills the back, and an optional image
 * sits over it at the top end, kept below the status bar and inset from the end edge.
 */
package net.fendevik.feature.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
internal fun SearchScreenHeaderContent(
    @DrawableRes headerImageId:Int?,
    @DrawableRes blurImage: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Optional header image drawn above the blurred background, pinned to the top end
        headerImageId?.let { imageId ->
        FendevikImage(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .zIndex(1f)
                .statusBarsPadding()
                .padding(end = EvolvTheme.spacing.cat),
            imageRes = imageId
        )
    }
        // The blur is composed after the optional image, so it would normally cover it; the
        // image's zIndex of 1f keeps it drawn on top.
        ImageWithBlur(blurImage)
    }
}
