/*
 * Draws a loading placeholder for the restaurant list as ten shimmering rows, each a square
 * thumbnail block beside three text-line bars. It takes no parameters, so the row count and sizes
 * are fixed here. It reads only spacing values from EvolvTheme and applies the shared shimmer
 * modifier.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
internal fun RestaurantsShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
        horizontalAlignment = Alignment.Start
    ) {
        // The row count stays at ten, no matter how many restaurants later load.
        repeat(10) {
            Row(
                modifier = Modifier
                    .padding(horizontal = EvolvTheme.spacing.cat)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 72dp square stands in for the restaurant image. Clip comes before shimmer
                // so whatever shimmer draws stays inside the 4dp rounded corners.
                Spacer(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmer()
                )
                // Sets a fixed horizontal gap between the thumbnail and the text bars.
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.bird))
                Column(
                    verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
                    horizontalAlignment = Alignment.Start
                ) {
                    repeat(3) {
                        // Each bar is 16dp tall and 70% of the width left after the thumbnail and
                        // the gap, so all three bars have the same length.
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth(0.7f)
                                .clip(RoundedCornerShape(4.dp))
                                .shimmer()
                        )
                    }
                }
            }
        }
    }
}
