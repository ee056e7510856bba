/*
 * Renders one label-value line for the coupon details, with the two texts pushed to opposite edges
 * and a one-dp divider after them. The Row and the divider are emitted as siblings into the
 * caller's layout.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * One row of the coupon sheet: the title at the start, its value at the end, then a divider.
 */
@Composable
internal fun couponContentRow(
    title: String,
    subtitle: String
) {
    // SpaceBetween with fillMaxWidth puts all spare width between title and subtitle. Turtle
    // spacing pads both sides and frog spacing pads top and bottom.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = EvolvTheme.spacing.turtle,
                top = EvolvTheme.spacing.frog,
                end = EvolvTheme.spacing.turtle,
                bottom = EvolvTheme.spacing.frog
            )
    ) {
        // Colors and sizes are fixed here rather than taken from EvolvTheme, so they do not follow
        // theme changes; the gray title is the lighter of the two.
        Text(text = title, color = Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Text(text = subtitle, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    HorizontalDivider(thickness = 1.dp)
}
