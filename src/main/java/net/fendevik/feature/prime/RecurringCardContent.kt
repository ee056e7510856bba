/*
 * Draws one row that summarizes a recurring subscription, with the next billing date on the left
 * and the fees on the right, split by a vertical divider. Both halves use the same layout: a
 * decorative icon, a spacer, then a small label above a medium value. A null recurring still draws
 * both labels, but leaves the date blank and drops the fees text.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.extensions.convertDateFormat
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring

@Composable
fun RecurringCardContent(recurring: UiRecurring?) {
    // SpaceBetween pins the two groups to the row's edges and puts the divider midway in the space
    // left between them.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.rabbit),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier,
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
                tint = EvolvTheme.colors.content.secondary.default
            )
            Spacer(
                modifier = Modifier
                    .width(EvolvTheme.spacing.frog)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.lbl_next_billing), style = EvolvTheme.typography.paragraph.small.regular)
                // The pattern quotes T and Z, so in date-format syntax they match those literal
                // characters rather than a time-zone field.
                val nextBillingDate = recurring?.nextBillingDate
                    ?.convertDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    )
                // When the null-safe chain yields null, an empty string is shown, so the value
                // slot and the row height stay the same.
                Text(text = nextBillingDate ?: "", style = EvolvTheme.typography.paragraph.medium.regular)
            }
        }
        // The divider takes a fixed height from the deer spacing token instead of filling the row.
        VerticalDivider(modifier = Modifier.height(EvolvTheme.spacing.deer))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_creditcard),
                contentDescription = null,
                tint = EvolvTheme.colors.content.secondary.default
            )
            Spacer(
                modifier = Modifier
                    .width(EvolvTheme.spacing.frog)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.lbl_fees), style = EvolvTheme.typography.paragraph.small.regular)
                // Unlike the date, the fees text is omitted entirely when recurring is null.
                recurring?.let { Text(text = feesString(recurring.formattedAmount, recurring.durationInDays), style = EvolvTheme.typography.paragraph.medium.regular) }
            }
        }
    }
}
