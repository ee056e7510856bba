/*
 * Draws a loading placeholder shaped like a gift plan card: a pink-bordered rounded row with three
 * stacked bars on the left and an image-sized block on the right. Each block is a Spacer whose
 * area the caller's brush fills through drawBehind, so animating that one brush animates every
 * block together. The four private draw helpers each fill their whole block with the brush.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun PrimeGiftShimmer(
    brush: Brush
) {
    // The border is applied before clip and padding, so it sits on the card's outer edge and the
    // 16.dp padding insets the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, PrimeColors.pink, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // clip comes before drawBehind, so the brush fill is cut to the 10.dp rounded corners;
            // the bar takes 35% of the available width.
            Spacer(
                Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.35f)
                    .drawBehind { drawShimmerBackground(brush) }
            )

            Spacer(modifier = Modifier.height(12.dp))

            Spacer(
                Modifier
                    .height(16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.6f)
                    .drawBehind { drawShimmerTitle(brush) }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // This bar is taller with 6.dp corners; clip is still ahead of drawBehind, so its fill
            // is rounded too.
            Spacer(
                Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .height(32.dp)
                    .fillMaxWidth(0.4f)
                    .drawBehind { drawShimmerSubtitle(brush) }
                    .padding(horizontal = 11.dp, vertical = 8.dp)
            )
        }

        // Fixed 80 by 76 dp block that stands in for the plan image; SpaceBetween pushes it to the
        // row's right end.
        Spacer(
            Modifier
                .width(80.dp)
                .height(76.dp)
                .clip(RoundedCornerShape(8.dp))
                .drawBehind { drawShimmerImage(brush) }
        )
    }
}

private fun DrawScope.drawShimmerBackground(brush: Brush) {
    drawRect(brush)
}

private fun DrawScope.drawShimmerTitle(brush: Brush) {
    drawRect(brush)
}

private fun DrawScope.drawShimmerSubtitle(brush: Brush) {
    drawRect(brush)
}

private fun DrawScope.drawShimmerImage(brush: Brush) {
    drawRect(brush)
}
