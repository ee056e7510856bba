/*
 * Draws a full-width white placeholder card holding a 50dp grey-tinted icon stacked above a teal
 * message, both centred horizontally.
 */
package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.payment.PaymentColors.ColorGrey
import net.fendevik.core.payment.PaymentColors.ColorTeal

/**
 * With no modifier parameter, the card always fills the parent's width and wraps its content's
 * height, so the column has no spare height for its vertical centring to spread.
 */
@Composable
fun EmptyScreen(
    painter: Painter,
    message: String
) {
    // Padding comes before background, so white fills only the inner area and the 14dp margin
    // shows the parent's background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The tint repaints every non-transparent pixel grey, whatever colours the painter
        // carries, so callers can pass any icon.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally).size(50.dp),
            colorFilter = ColorFilter.tint(color = ColorGrey)
        )

        // A fixed 7dp gap separates the icon from the message.
        Spacer(modifier = Modifier.height(7.dp))

        // Long messages wrap over several lines; with no textAlign set, the wrapped lines are
        // start-aligned inside the centred text box.
        Text(
            text = message,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            color = ColorTeal,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
