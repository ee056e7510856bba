/*
 * Draws a loading placeholder shaped like one cart item row: a 64dp square image slot, a column of
 * three text bars, and an 80x32dp pill on the right. Each block is clipped first, then filled with
 * the secondary surface colour, then given the shared shimmer modifier. Clipping before the
 * background makes the fill follow the clipped shape. All blocks use the same colour, so only
 * their sizes and shapes set them apart.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
fun CartItemShimmer() {
    Row(
        modifier = Modifier.padding(20.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Fixed 64dp square for the image slot, clipped to the theme's earth shape so the
        // placeholder matches the real item's image corners.
        Box(
            Modifier
                .size(64.dp)
                .clip(EvolvTheme.shapes.earth)
                .background(EvolvTheme.colors.surface.secondary.default)
                .shimmer()
        )
        Spacer(Modifier.width(EvolvTheme.spacing.turtle))
        // weight(1f) gives the column all the width left after the thumbnail, both spacers and the
        // 80dp pill. The fractional widths below are measured against that remainder: with 150dp
        // left, the 0.6 bar is 90dp wide.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Three bars with heights 16, 12 and 14dp and widths of 60, 80 and 40 percent, set 8dp
            // apart, so the lines have uneven lengths.
            Box(
                Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.6f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(EvolvTheme.colors.surface.secondary.default)
                    .shimmer()
            )
            Spacer(Modifier.height(8.dp))
            Box(
                Modifier
                    .height(12.dp)
                    .fillMaxWidth(0.8f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(EvolvTheme.colors.surface.secondary.default)
                    .shimmer()
            )
            Spacer(Modifier.height(8.dp))
            Box(
                Modifier
                    .height(14.dp)
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(EvolvTheme.colors.surface.secondary.default)
                    .shimmer()
            )
        }
        Spacer(Modifier.width(EvolvTheme.spacing.frog))
        // CircleShape on an 80x32dp box rounds each short end with a 16dp radius, giving a pill
        // outline.
        Box(
            Modifier
                .width(80.dp)
                .height(32.dp)
                .clip(CircleShape)
                .background(EvolvTheme.colors.surface.secondary.default)
                .shimmer()
        )
    }
}
