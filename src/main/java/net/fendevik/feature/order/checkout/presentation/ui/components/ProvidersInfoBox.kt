/*
 * Draws a full-width note that explains earning points, with text laid over a tooltip-shaped
 * background drawable. It takes no parameters and holds no state. Both its drawable and its string
 * come from the coupons module's R, not the order module's.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.coupons.R
import net.fendevik.feature.order.core.theme.black

@Composable
fun ProvidersInfoBox() {
  // Padding comes before paint, so the tooltip drawable is drawn inside the 3dp side insets and
  // scaled with Fit to keep its aspect ratio.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 3.dp, end = 3.dp)
      .paint(
        painterResource(id = R.drawable.bg_tooltip),
        contentScale = ContentScale.Fit
      ),
    contentAlignment = Alignment.CenterStart
  ) {
    // For this child, align(Center) overrides the Box's CenterStart alignment, while
    // TextAlign.Start keeps wrapped lines left-aligned within the text's own width.
    Text(
      modifier = Modifier
        .align(Alignment.Center)
        .padding(10.dp),
      text = stringResource(id = R.string.lbl_earn_points_info),
      color = black,
      fontSize = 13.sp,
      fontWeight = FontWeight.Normal,
      textAlign = TextAlign.Start
    )
  }
}
