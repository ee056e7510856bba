/*
 * Draws shimmering skeleton placeholders for two loading states of the search feature: a vertical
 * list of restaurant rows and a stack of menu sections. Both composables hold no state and only
 * lay out fixed-size blocks using theme spacing and shapes, so the counts of rows, sections and
 * cards are constants rather than data. Every placeholder clips to its shape before applying
 * shimmer, so the animated effect is drawn inside the rounded outline.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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

/**
 * Ten restaurant rows, each a 72dp square image block beside three text bars; the caller's
 * modifier is chained only into the image blocks, while the outer column always fills the width.
 */
@Composable
fun RestaurantsShimmer(modifier: Modifier = Modifier) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
        horizontalAlignment = Alignment.Start
    ) {

        // The rows are separated by the theme's cat spacing.
        repeat(10) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Image placeholder
                Spacer(
                    modifier
                        .size(72.dp)
                        .clip(EvolvTheme.shapes.neptune)
                        .shimmer()
                )

                // Horizontal gap between the image block and the text column.
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.bird))

                Column(
                    verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Text placeholders
                    repeat(3) {
                        // Each bar is 16dp high and takes 70% of the width left in the row after
                        // the image and gap; three bars with two bee gaps are stacked, and the
                        // row's height is the larger of that stack and the 72dp image.
                        Spacer(
                            Modifier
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

/**
 * Three menu sections, each an 80dp banner above a row of four item cards sized 112 by 173dp.
 */
@Composable
fun RestaurantMenuItemShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) {
            // The horizontal padding insets both the banner and the card row of each section from
            // the edges.
            Column(
                modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Banner placeholder
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .clip(EvolvTheme.shapes.neptune)
                        .shimmer()
                )

                //Spacer
                Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))

                //Category items placeholders
                Row(
                    modifier = Modifier
                        .padding(vertical = EvolvTheme.spacing.frog)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird),
                    verticalAlignment = Alignment.Top
                ) {
                    // Four cards placed side by side with bird gaps in a row that does not scroll.
                    repeat(4) {
                        Box(
                            modifier = Modifier
                                .size(width = 112.dp, height = 173.dp)
                                .clip(EvolvTheme.shapes.neptune)
                                .shimmer()
                        )
                    }
                }
            }
        }
    }
}
