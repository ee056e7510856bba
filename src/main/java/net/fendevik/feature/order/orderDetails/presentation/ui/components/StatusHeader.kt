/*
 * Draws a three-step progress bar for an order, with a row of three red captions beneath it. Each
 * step's look comes from comparing stageIndex with currentStage. The second and third captions
 * change with isPickup, so a pickup order and a delivery order show different wording for the same
 * steps.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.gradientBrush

@Composable
fun StatusHeader(
    stageIndex: Int,
    currentStage: Int,
    isPickup: Boolean,
    isFinal: Boolean,
) {
    // When stageIndex equals currentStage, every step is selected and none is filled. Otherwise,
    // for example with stageIndex 1 and currentStage 2, index 0 is selected because 1 > 0, while
    // index 1 is unselected but filled. Index 2 gets neither.
    StageStepProgressBar(
        count = 3,
        brush = { gradientBrush },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) { index ->
        Step(
            selected = stageIndex > index || stageIndex == currentStage,
            isFill = stageIndex == index && stageIndex != currentStage,
            isLeap = isFinal
        )
    }

    // SpaceAround spreads the three captions across the width, one for each of the three steps in
    // the bar above.
    Row(
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.lbl_preparing),
            color = getRed(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
        )

        // The same caption position reads as ready-for-pickup or out-for-delivery, depending on
        // isPickup.
        Text(
            text = if (isPickup)
                stringResource(R.string.lbl_ready_to_pickup)
            else
                stringResource(R.string.out_for_delivery),

            color = getRed(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,

            modifier = Modifier
        )

        Text(
            text = if (isPickup)
                stringResource(R.string.picked_up)
            else
                stringResource(R.string.delivered),

            color = getRed(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,

            modifier = Modifier
        )
    }
}
