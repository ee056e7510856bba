/*
 * Draws one chosen gift recipient as a fixed-height row in a lazy list, with the name and mobile
 * number on two lines and a close icon at the end. Tapping the icon sends two reset events through
 * the one callback, and a spacer after the row keeps a gap before the next item.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text

@Composable
internal fun LazyItemScope.renderGiftItem(
    item: PrimeGiftState,
    onCloseClick: (PrimeGiftEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(PrimeColors.white)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight gives the text all the width the icon leaves free, so the icon stays at the
        // right-hand end.
        Text(
            text = "${item.form.receiverName}\n${item.form.receiverMobileNumber}",
            modifier = Modifier
                .weight(1f)
                .padding(4.dp)
        )

        Icon(
            painter = painterResource(R.drawable.ic_tr_close_gray),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 10.dp, end = 5.dp)
                .size(16.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Both resets go through the same callback in this order, so the receiver
                    // clears the phone number before it clears the contact selection.
                    onCloseClick(UpdatePhoneNumberValue(""))
                    onCloseClick(SelectContactChanged("", "", false))
                },
            tint = PrimeColors.blue
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
}
