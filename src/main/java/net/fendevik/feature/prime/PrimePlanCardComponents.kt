/*
 * Draws the selectable plan cards of the Prime subscription screen. PrimePlanCardComponent and
 * GiftPlanCardComponent each build a bordered, clickable column with a title and duration row
 * above a description and price row, and they switch their colors to red when the plan is
 * selected. The caller owns the selection state and gets taps back through onClick; nothing here
 * keeps state between recompositions. PrimePlanCardComponent nests AutoRenewBadge, which emits
 * nothing unless its flag is true.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/*
 * UI components for Prime plan cards
 */

/**
 * Card for a subscription plan
 */
@Composable
fun PrimePlanCardComponent(
    primePlan: PrimePlan,
    isSelected: Boolean,
    isAutoRenewEnabled: Boolean,
    isSubscribed: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the border is applied before the padding, so the 14dp inset
    // sits inside the outline. Clickable also comes before the padding, so taps on the padded
    // margin count, not only taps on the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                if (isSelected) PrimeColors.red else PrimeColors.pink,
                RoundedCornerShape(10.dp)
            ).clickable { onClick() }
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Row: Title + Duration
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The inner Row keeps the name and the badge together on the left, so SpaceBetween
            // pushes only the duration text to the right edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = primePlan.name,
                    color = if (isSelected) PrimeColors.red else PrimeColors.navy,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(end = 4.dp)
                )

                // The badge needs both flags to be true. For example, a subscribed user with
                // auto-renew turned off sees no badge, and the name then stands alone.
                AutoRenewBadge(
                    isAutoRenewEnabled && isSubscribed,
                )
            }
            // The plan's durationMonths value is passed unchanged as the only format argument of
            // the duration string resource.
            Text(
                text = stringResource(R.string.lbl_duration_in_days, primePlan.durationMonths),
                color = if (isSelected) PrimeColors.red else PrimeColors.navy,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // Row: Description + Price
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = primePlan.description,
                color = if (isSelected) PrimeColors.red else PrimeColors.navy,
                fontSize = 9.sp,
                fontWeight = FontWeight.Normal,
            )
            // The price uses the theme's heading style rather than an explicit size. When the plan
            // is not selected the price is black instead of navy, so it stands apart from the
            // other text.
            Text(
                text = primePlan.formattedPrice,
                color = if (isSelected) PrimeColors.red else Color.Black,
                style = EvolvTheme.typography.heading.xSmall,
            )
        }
    }
}

@Composable
fun GiftPlanCardComponent(giftPlan: UiGiftPlan, onClick: () -> Unit) {
    // The list is destructured by position in the order border, text, price, background. When
    // selected, the first three are red and the background is a 10% red tint. Otherwise the border
    // is pink, the text navy, the price black and the background transparent. Reordering the
    // entries silently swaps roles, and a list shorter than four throws at runtime.
    val (borderColor, textColor, priceColor, bgColor) =
        if (giftPlan.isSelected)
            listOf(
                PrimeColors.red,
                PrimeColors.red,
                PrimeColors.red,
                Color.Red.copy(alpha = 0.1f)
            )
        else
            listOf(
                PrimeColors.pink,
                PrimeColors.navy,
                Color.Black,
                Color.Transparent
            )

    // Selection comes from giftPlan.isSelected rather than from a parameter. The modifier order
    // follows the Prime card, so the border and click area enclose the 16dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Row: Title + Duration
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = giftPlan.name,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )
            Text(
                stringResource(R.string.lbl_duration_in_days, giftPlan.durationInDays),
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // Row: Description + Price
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = giftPlan.description,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
            // Clipping comes before the background so the tint takes the rounded corners, and the
            // padding comes after it so the 6dp margin is also tinted. With the transparent
            // unselected color, only the price text shows.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(bgColor)
                    .padding(6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = giftPlan.formatedPrice,
                    color = priceColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
fun AutoRenewBadge(visible: Boolean) {
    // The early return adds no node, so an invisible badge takes no space next to the plan name.
    if (!visible) return
    // The slate text sits on the same slate color at 10% alpha, drawn with rounded 6dp corners.
    Row(
        modifier = Modifier
            .background(PrimeColors.slate.copy(alpha = 0.1f), RoundedCornerShape(6.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.lbl_auto_renew),
            color = PrimeColors.slate,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.xSmall.regular,
        )
    }
}
