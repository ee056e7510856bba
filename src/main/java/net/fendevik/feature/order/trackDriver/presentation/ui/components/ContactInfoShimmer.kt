/*
 * Draws a placeholder for the contact block while its data loads: a padded, rounded column holding
 * a half-width bar, then a row with a wider bar on the left and a short bar on the right. This
 * matches the label-then-row layout of CustomerContactInfo. The modifier parameter defaults to
 * Modifier.shimmer(). The same modifier chain is reused for the column and every child, so
 * whatever the caller passes is applied to each element, not only the outer one.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
fun ContactInfoShimmer(
    modifier: Modifier = Modifier.shimmer()
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fills half of the width left inside the 15dp padding. For example, a 360dp screen leaves
        // 330dp, so this bar is 165dp wide.
        Spacer(
            modifier = modifier
                .height(12.dp)
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth(0.5f)
        )

        // Leaves a 10dp vertical gap. It also carries the shared modifier chain.
        Spacer(modifier = modifier.height(10.dp))

        // SpaceBetween pins the first bar to the start and the second to the end.
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fills 40% of the row's width, so it stays narrower than the top bar.
            Spacer(
                modifier = modifier
                    .height(12.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.4f)
            )

            Spacer(
                modifier = modifier
                    .height(12.dp)
                    .width(35.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(0.2f)
            )
        }

    }
}
