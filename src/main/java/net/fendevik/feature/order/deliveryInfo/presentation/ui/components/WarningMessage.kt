/*
 * Draws a full-width warning banner: a rounded, pink-bordered, light-pink box that holds a row
 * with a warning icon and the message in pink text. Everything is laid out inside the single
 * composable, from the outer column down to the row. Whether the row appears depends only on the
 * message value.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.core.theme.lightPink
import net.fendevik.feature.order.core.theme.pink

@Composable
fun WarningMessage(message: String?) {
    // The clip uses the same 10.dp radius as the border below, so the box's light-pink background
    // is cut to the rounded corners the border draws.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth()
            .border(1.dp, pink, RoundedCornerShape(10.dp))
            .background(lightPink),
            contentAlignment = Alignment.TopStart) {
            // A message of "0" leaves the warning row out
            if(message !="0" ) {
                // CenterStart overrides the box's TopStart alignment for the row only.
                Row(modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    addWidthSpacer(10.0f, Modifier)
                    // The icon is decorative, so it has no content description. CenterVertically
                    // overrides the row's Top alignment, so the 18.dp icon centres against the
                    // text beside it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null,
                        modifier = Modifier.height(18.dp)
                            .width(18.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // A null message still passes the "0" check, so it shows the icon next to
                    // empty text. Only the exact string "0" hides the row.
                    Text(text = message ?: "",
                        modifier = Modifier.padding(5.dp),
                        color = pink,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                        )
                    // This trailing 10.dp gap keeps long text from running into the right border.
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
    }
}
