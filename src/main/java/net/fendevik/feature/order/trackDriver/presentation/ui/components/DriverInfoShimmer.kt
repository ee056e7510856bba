/*
 * Draws a content-free placeholder shaped like a driver info card. It shows a short header bar,
 * then a yellow-bordered box holding a 50dp square, two stacked bars and two 40dp squares. The
 * single modifier parameter starts the chain of every element, so the shimmer() default, or
 * whatever a caller passes instead, is applied to the outer column and to each inner row, box and
 * spacer. Passing a modifier without shimmer() therefore removes that effect from all elements at
 * once.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer
import net.fendevik.feature.order.core.theme.yellow

@Composable
fun DriverInfoShimmer(
    modifier: Modifier = Modifier.shimmer(),
) {
    // Clipping comes before padding, so the 10dp rounded corners sit on the outer edge and the 5dp
    // inset falls inside the clipped area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .padding(5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier =modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // As the row's only child under SpaceBetween, this bar sits at the start and takes
            // half the row's width.
            Spacer(
                modifier = modifier
                    .height(10.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .fillMaxWidth(.5f)
            )

        }

        // The 10dp gap separates the header bar from the bordered card below it.
        Spacer(modifier = modifier.height(10.dp))
        // The border only draws a 0.5dp yellow outline with 8dp corners and does not clip, so
        // children are not cut to that shape.
        Box(
            modifier = modifier
                .border(
                    .5.dp, yellow, shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // SpaceBetween places the 50dp square at the start, the pair of squares at the end,
            // and the bar column between them.
            Row(
                modifier=modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // driver image
                Box(
                    modifier = modifier
                        .size(50.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each bar asks for half the width given to the column, and the column sets no
                    // width of its own.
                    Spacer(
                        modifier = modifier
                            .height(10.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(.5f)
                    )
                    Spacer(modifier = modifier.height(4.dp))
                    Spacer(
                        modifier = modifier
                            .height(10.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(.5f)
                    )
                }
                // The two 40dp squares sit 5dp apart, so this group is 85dp wide.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = modifier
                            .size(40.dp)
                    )
                    Spacer(modifier = modifier.width(5.dp))

                    Box(
                        modifier = modifier
                            .size(40.dp)
                    )

                }
            }
        }
    }
}
