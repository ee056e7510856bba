/*
 * Shows an inline "price changed" warning: an error-outline icon and a short label, both in red,
 * side by side and vertically centred. It is laid out like the missing-item warning and differs
 * only in its string and its red tint. It takes no parameters, so all content comes from resources
 * and the theme.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.red

@Composable
fun PriceChangedError() {
    // The bare Modifier makes the row size to its content, so the caller's layout sets its
    // position and width.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The contentDescription repeats the visible label, so accessibility services read the
        // same message.
        Icon(
            painter = painterResource(R.drawable.ic_error_outline),
            contentDescription = stringResource(R.string.lbl_price_changed),
            modifier = Modifier.size(20.dp),
            tint = red
        )
        // The 4dp start padding keeps the text off the 20dp icon, and the 16sp line height fits
        // the 12sp text beside it.
        Text(
            text = stringResource(R.string.lbl_price_changed),
            modifier = Modifier.padding(start = 4.dp),
            color = red,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}
