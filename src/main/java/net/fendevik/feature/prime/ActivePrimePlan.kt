/*
 * Draws the card for a subscription that is currently active. It shows a header row with the plan
 * name and an active badge, then the start and expiry details through PrimePlanDetails. When
 * showRenewAction is true, it adds a tappable row that calls onRenewNowClick. It holds no state of
 * its own, so the caller decides both the data shown and whether renewal is offered.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Only planDetails.name, startedOn and expiresAfter are read from activePlanDetails.
 * onRenewNowClick can only fire when showRenewAction is true, because the clickable row exists
 * only in that branch.
 */
@Composable
fun ActivePrimePlan(
    activePlanDetails: SubscriptionInvoice,
    onRenewNowClick: () -> Unit,
    showRenewAction: Boolean
) {
    // Modifier order matters here. The shadow comes before the background so it sits behind the
    // white fill. Only the bottom corners are rounded, so the top edge stays square. Padding comes
    // last so it spaces the content inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 15.dp,
                ambientColor = PrimeColors.blue,
                spotColor = PrimeColors.blue
            )
            .background(
                color = PrimeColors.white,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp
                )
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the plan name to the start and the badge to the end, with both
        // centred vertically.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = activePlanDetails.planDetails.name,
                color = PrimeColors.navy,
                style = EvolvTheme.typography.label.large
            )
            // The badge fill is slate at 10% alpha, and the 4dp padding sits inside that fill.
            Row(
                modifier = Modifier
                    .background(
                        color = PrimeColors.slate.copy(0.1f),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.lbl_active_prime),
                    color = PrimeColors.slate,
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
            }
        }

        PrimePlanDetails(activePlanDetails.startedOn, activePlanDetails.expiresAfter)
        if (showRenewAction) {
            Spacer(modifier = Modifier.height(4.dp))
            // Background, then clip, then clickable keeps the press ripple inside the 6dp rounded
            // shape. Because padding comes after clickable, the padded area is part of the touch
            // target.
            Row(
                modifier = Modifier
                    .background(
                        color = PrimeColors.peach,
                        shape = RoundedCornerShape(6.dp),
                    )
                    .clip(
                        shape = RoundedCornerShape(6.dp),
                    )
                    .clickable {
                        onRenewNowClick()
                    }
                    .padding(
                        horizontal = 11.dp,
                        vertical = 8.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    10.dp,
                    Alignment.CenterHorizontally,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.lbl_extend_subscription),
                    color = PrimeColors.red,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
                // Tinted with PrimeColors.red, the same colour as the label beside it.
                Image(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp),
                    colorFilter = ColorFilter.tint(PrimeColors.red),
                )
            }
        }
    }
}
