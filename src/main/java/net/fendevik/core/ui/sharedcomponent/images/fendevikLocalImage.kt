/*
 * Draws drawable resources as decorative images, either plain or cropped to a circle with an
 * optional ring, both through the same Image call.
 */
package net.fendevik.core.ui.sharedcomponent.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FendevikImage(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    scale: ContentScale = ContentScale.FillWidth
) {
    // A null contentDescription makes screen readers treat the image as decorative and announce
    // nothing for it.
    Image(
        modifier = modifier,
        painter = painterResource(id = imageRes),
        contentDescription = null,
        contentScale = scale
    )
}

@Composable
fun FendevikRoundedImage(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    strokeWidth: Dp = 0.dp,
    borderColor: Color = Color.Transparent,
    scale: ContentScale = ContentScale.FillWidth
) {
    // The caller's modifier runs first, then the border, then the clip, so only the image content
    // is cut to the circle; the defaults of 0.dp and Transparent show no ring.
    FendevikImage(
        modifier = modifier
            .border(BorderStroke(strokeWidth, borderColor), CircleShape)
            .clip(CircleShape),
        imageRes = imageRes,
        scale = scale
    )
}
