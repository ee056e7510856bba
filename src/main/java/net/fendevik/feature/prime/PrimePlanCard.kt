/*
 * Draws one available plan as a full-width row, with the plan name and formatted price stacked on
 * the left and a tappable select-plan pill with an arrow on the right. Only the pill reacts to
 * taps, calling onSelectPlan. The card keeps no state of its own and shows whatever PrimePlan it
 * is given.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.prime.R

@Composable
fun AvailablePrimePlan(availablePrimePlan: PrimePlan, onSelectPlan: () -> Unit) {
    // Modifier order matters here: the shadow comes before the background, and padding comes last
    // so it insets the content inside the filled area. Only the bottom corners are rounded, so the
    // top edge stays square.
    Row(
        Modifier.fillMaxWidth().shadow(
            elevation = 15.dp,
            spotColor = PrimeColors.blue,
            ambientColor = PrimeColors.blue,
        ).background(
            color = PrimeColors.white, shape = RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp
            )
        ).padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = availablePrimePlan.name,
                color = PrimeColors.navy,
                style = EvolvTheme.typography.label.large,
            )
            // formattedPrice can be an empty string, which leaves this line blank.
            Text(
                text = availablePrimePlan.formattedPrice,
                color = PrimeColors.red,
                style = EvolvTheme.typography.heading.xSmall,
            )
        }
        // Clipping before clickable keeps the ripple inside the 6dp rounded corners. Because the
        // padding follows clickable, the padded area is part of the tap target.
        Row(
            Modifier.background(color = PrimeColors.peach, shape = RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp)).clickable(onClick = { onSelectPlan() })
                .padding(horizontal = 11.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.lbl_select_plan),
                color = PrimeColors.red,
                style = EvolvTheme.typography.label.large,
            )
            // It takes the same red tint as the label, so text and icon read as one control.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_eoy),
                contentDescription = "arrow",
                tint = PrimeColors.red,
            )
        }
    }
}
