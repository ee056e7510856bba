/*
 * Draws a small helper row under a form field: a 16dp drawable icon followed by caption text, both
 * painted with the same tint. The caller chooses the icon, the message and the color, and the
 * composable keeps no state, so a change in any argument simply redraws the row.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FieldInfoMessage(
    @DrawableRes iconRes: Int,
    message: String,
    tint: Color,
) {
    // The 4dp top padding separates the message from the field above, and vertical centering lines
    // the 16dp icon up with the 16sp text line.
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services read only the message;
        // with the 10dp inset, 16dp icon and 5dp gap, the text starts 31dp into the row.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp, end = 5.dp)
                .size(16.dp)
            ,
            tint = tint
        )
        // The explicit size, line height and weight take precedence over the caption style's own
        // values.
        Text(text = message, color = tint, lineHeight = 16.sp, fontSize = 12.sp, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption,
        )
    }
}
