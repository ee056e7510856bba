/*
 * Draws a loading placeholder for a plan, and only when visible is true. A full-width row splits
 * into two equal-weight columns, and each column holds a short bar above a taller bar. The left
 * column aligns its bars to the start and the right column to the end. Every bar is painted with
 * the one brush the class holds, so whatever that brush draws shows the same way in all four bars.
 * As an extension on AnimatedContentScope, shimmer can only be called inside AnimatedContent
 * content.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class PrimePlanShimmerContent(private val brush: Brush) {
  @Composable fun AnimatedContentScope.shimmer(visible: Boolean) {
        if (visible) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) on both columns gives each one half of the row. So fillMaxWidth(0.3f)
                // below is 30% of that half, which is about 15% of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // clip comes after height and before drawBehind, so the rectangle painted with
                    // the brush is cut to the 10dp rounded corners. With drawBehind placed before
                    // clip, the bar would draw with square corners.
                    Spacer(
                        modifier = Modifier
                            .height(14.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.3f)
                            .drawBehind { drawRect(brush) },
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.6f)
                            .drawBehind { drawRect(brush) },
                    )
                }

                // Mirrors the left column, except its bars hug the end edge and its lower bar
                // fills 0.4f of the column instead of 0.6f.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(14.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.3f)
                            .drawBehind { drawRect(brush) },
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(0.4f)
                            .drawBehind { drawRect(brush) },
                    )
                }
            }
        }
    }
}
