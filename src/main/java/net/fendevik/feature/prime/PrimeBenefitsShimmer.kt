/*
 * Draws a loading placeholder shaped like the prime benefits list. Each row pairs a 45 dp circle
 * with two rounded bars, one 20 dp tall and one 16 dp tall. Every shape is filled by drawing the
 * caller's brush behind a spacer, so one animated brush moves all shapes in step.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

// Three placeholder rows painted with the given brush, separated by dividers.
@Composable
internal fun PrimeBenefitsShimmer(brush: Brush) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(3) { index ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clip comes before drawBehind in the chain, so the rectangle the brush paints is
                // cut to a circle.
                Spacer(
                    Modifier
                        .clip(CircleShape)
                        .size(45.dp)
                        .drawBehind { drawRect(brush) }
                )
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Half of the width left beside the circle and its 8 dp padding, not half of
                    // the whole row.
                    Spacer(
                        Modifier
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(.5f)
                            .drawBehind { drawRect(brush) }
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // At 70 percent, the lower bar reaches further than the upper one.
                    Spacer(
                        Modifier
                            .height(16.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(.7f)
                            .drawBehind { drawRect(brush) }
                    )
                }
            }
            // Index 2 is the last of the three rows, so only two dividers are drawn, both between
            // rows.
            if (index != 2)
                // Padding precedes height and background, so pink fills only the 0.5 dp line,
                // while 20 dp above and below and 16 dp at each side stay clear.
                Spacer(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 20.dp
                        )
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(PrimeColors.pink)
                )
        }
    }
}
