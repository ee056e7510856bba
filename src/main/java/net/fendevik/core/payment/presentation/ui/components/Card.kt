/*
 * Shows one payment method as a row: a 30dp icon picked from the method name, then its display
 * name in 12sp blue text. PaymentUtils builds that name from the method name and the card's last
 * four digits, and no row is drawn when the name is empty.
 */
package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.payment.PaymentColors.ColorBlue
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

@Composable
fun Card(
    modifier: Modifier,
    paymentMethod: UiPaymentMethod
) {
    val context = LocalContext.current
    // Keyed on the name and last4 and saveable, so the name is kept across recomposition and
    // configuration change, and is recomputed when a paymentMethod with a different name or last4
    // arrives.
    val displayName = rememberSaveable(paymentMethod.name, paymentMethod.card?.last4) {
        // A method without a card, or whose card has no last4, passes an empty string here.
        PaymentUtils.getDisplayName(
            paymentMethod.name, paymentMethod.card?.last4 ?: "", context
        )
    }
    // On an empty name nothing is emitted, not even the spacers.
    if (displayName.isNotEmpty()) {
        // Top alignment is overridden per child, since the icon and the text each centre
        // vertically in the row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The two 10dp spacers set the gap before the icon and the gap between icon and text.
            Spacer(modifier = Modifier.width(10.dp))
            // With no contentDescription, accessibility services skip the icon and read only the
            // text beside it.
            Image(
                painter = painterResource(id = PaymentUtils.getIconRes(paymentMethod.name)),
                contentDescription = null,
                modifier = Modifier
                    .height(30.dp)
                    .width(30.dp)
                    .align(alignment = Alignment.CenterVertically),
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = displayName,
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically),
                color = ColorBlue,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
