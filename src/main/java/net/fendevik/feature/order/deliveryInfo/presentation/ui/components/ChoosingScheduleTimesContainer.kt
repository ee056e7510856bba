/*
 * Draws a 45dp white bar with a rounded yellow border that shows the chosen schedule time next to
 * a clock icon on the left, and a red choose label with a right arrow on the right. The caller
 * owns the selection: it passes the title to show and gets taps through onChooseClick, and this
 * composable keeps no state of its own. The two rows are separate children of one Box, placed at
 * CenterStart and CenterEnd, so neither row's width limits the other.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.yellow

/**
 * An empty selectedTimeTitle means no time is chosen yet, and the generic available-times label is
 * shown instead.
 */
@Composable
fun ChoosingScheduleTimesContainer(
    selectedTimeTitle: String,
    onChooseClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds 12dp of space above the bar, separating it from whatever the parent places before
        // this component.
        Spacer(modifier = Modifier.height(12.dp).fillMaxWidth())
        // The border and the background use the same 10dp corner shape, so the white fill stays
        // inside the rounded outline.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .border(
                0.5.dp, yellow, shape = RoundedCornerShape(10.dp)
            )
            .background(Color.White, shape = RoundedCornerShape(10.dp)), contentAlignment = Alignment.TopStart) {
            // The row's Top alignment is overridden for the clock icon, which centers itself
            // vertically so it lines up with the text.
            Row(modifier = Modifier.align(Alignment.CenterStart),horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                addWidthSpacer(space = 10f, Modifier)
                Image(
                    painter = painterResource(id = R.drawable.ic_clock),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(black),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    // Falls back to the generic label while no time is selected
                    text = selectedTimeTitle.ifEmpty { stringResource(id = R.string.lbl_available_times) },
                    color = black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
            // Only this right-hand row handles taps, so tapping the title or the clock does
            // nothing.
            Row(modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onChooseClick.invoke() },horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.lbl_choose),
                    color = getRed(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                addWidthSpacer(5f, Modifier)
                // The arrow gets the same getRed() tint as the label, so the two read as one
                // control.
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(16.dp),
                    colorFilter = ColorFilter.tint(getRed())
                )
                // This trailing spacer sits inside the clickable row, so it keeps the arrow 20dp
                // from the edge and also widens the tap area toward the edge.
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
    }
}
