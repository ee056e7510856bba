/*
 * Shows a centered empty state with an illustration, a gray message saying no delivery times are
 * available, and a close button that passes clicks to the caller.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.gray
import net.fendevik.feature.order.core.ui.BasePrimaryButton

@Composable
internal fun NoAvailableDateTimeContainer(onClick: () -> Unit) {
    // The column takes no modifier, so it sizes to its content and each child is centered against
    // the widest one.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes accessibility services treat the image as decorative;
        // the text below carries the message.
        Image(
            painter = painterResource(id = R.drawable.ic_no_available_times),
            contentDescription = null
        )
        Spacer(Modifier.height(41.dp))
        Text(
            text = stringResource(R.string.lbl_no_available_times),
            color = gray,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(43.dp))
        // Each press of the button calls the onClick that the caller passed in.
        BasePrimaryButton(
            label = stringResource(id = R.string.lbl_close),
            onClick = { onClick() }
        )
    }
}
