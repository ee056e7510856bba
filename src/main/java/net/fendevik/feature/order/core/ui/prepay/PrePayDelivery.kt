/*
 * Shows one full-width row that tells the user delivery is handled by a partner, with an info icon
 * that passes taps to the caller.
 */
package net.fendevik.feature.order.core.ui.prepay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R

/**
 * Holds no state. The caller's modifier is extended with fillMaxWidth, and the caller decides what
 * partnerDeliveryInfoClicked does.
 */
@Composable
internal fun PrePayDeliveryInfo(
    modifier: Modifier,
    partnerDeliveryInfoClicked: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon has the clickable modifier, so tapping the label text does nothing. Icon
        // and text share the secondary content colour.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.clickable { partnerDeliveryInfoClicked.invoke() },
            tint = EvolvTheme.colors.content.secondary.default
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(id = R.string.partner_handled_delivery),
            color = EvolvTheme.colors.content.secondary.default,
            fontSize = 12.sp
        )
    }
}
