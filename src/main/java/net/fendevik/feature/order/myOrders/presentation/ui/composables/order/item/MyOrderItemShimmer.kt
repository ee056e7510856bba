/*
 * Draws a grey placeholder shaped like one order row, shown while order data loads. It stacks
 * three shimmering text bars of shrinking width on the left. An optional pill-shaped block sits on
 * the right, and an optional faint divider runs underneath. The two flags let callers match the
 * real row's layout.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables.order.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

/**
 * showBadge only adds the right-hand pill and showDivider only adds the bottom line; neither flag
 * changes the left bars.
 */
@Composable
fun MyOrderItemShimmer(showBadge: Boolean, showDivider: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the optional pill to the far right edge, and the two padding calls
        // add vertical and horizontal theme spacing separately.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = EvolvTheme.spacing.turtle)
                .padding(horizontal = EvolvTheme.spacing.rabbit),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column all width left after the pill, so the pill keeps its
            // fixed 80dp even on narrow screens.
            Column(modifier = Modifier.weight(1f)) {
                // clip comes before shimmer, so whatever shimmer draws is cut to the 4dp rounded
                // corners; the same order is used for every bar below.
                Spacer(
                    modifier = Modifier
                        .width(180.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmer()
                )

                // With the 6dp and 8dp gaps, the bar column is 16+6+16+8+16 = 62dp tall.
                Spacer(modifier = Modifier.height(6.dp))

                Spacer(
                    modifier = Modifier
                        .width(100.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmer()
                )

                Spacer(modifier = Modifier.height(8.dp))

                Spacer(
                    modifier = Modifier
                        .width(70.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmer()
                )
            }

            // A 50dp corner radius is more than half the 32dp height, so Compose clamps it and the
            // block renders as a full pill.
            if (showBadge) {
                Spacer(
                    modifier = Modifier
                        .width(80.dp)
                        .height(32.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .shimmer()
                )
            }
        }

        // The divider is a 1dp light grey line at half opacity.
        if (showDivider) {
            HorizontalDivider(
                thickness = 1.dp, color = Color.LightGray.copy(alpha = 0.5f)
            )
        }
    }
}
