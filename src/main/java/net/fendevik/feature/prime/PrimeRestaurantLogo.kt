/*
 * Draws a restaurant logo loaded asynchronously by Coil's AsyncImage from the logo string inside a
 * fixed-size box.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Restaurant logo renderer.
 *
 * - Padded 80dp box, rotated by 180 degrees
 * - Logo: 38dp, rounded corners, placed by [alignment] inside the box
 */
@Composable
internal fun PrimeRestaurantLogo(logo: String, alignment: Alignment) {
    // Padding comes before size, so the padding surrounds the 80dp box, giving a 112dp by 98dp
    // footprint when the constraints allow it. The rotation also turns the child, so a TopStart
    // alignment appears at the bottom end.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 10.dp)
            .size(80.dp)
            .rotate(180f),
        contentAlignment = Alignment.TopStart
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services. Fit
        // scales the whole logo into 38dp and keeps its aspect ratio.
        AsyncImage(
            model = logo,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .size(38.dp)
                .align(alignment),
            contentScale = ContentScale.Fit
        )
    }
}
