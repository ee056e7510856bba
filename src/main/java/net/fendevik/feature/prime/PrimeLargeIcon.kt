/*
 * Draws the prime icon as a 50 dp image centred in a 95 dp white circle, with 25 dp of space below
 * it.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun PrimeLargeIcon(
    modifier: Modifier = Modifier,
) {
    // Padding comes before clip and size, so the 25 dp lies outside the circle and the circle
    // stays 95 dp; moving it later would shrink or reclip the circle.
    Box(
        modifier = modifier
            .padding(bottom = 25.dp)
            .clip(CircleShape)
            .size(95.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Align.Center overrides the box's TopStart content alignment for this child only.
        Image(
            painter = painterResource(R.drawable.ic_prime_new),
            contentDescription = "",
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.Center)
                .background(Color.White)
        )
    }
}
