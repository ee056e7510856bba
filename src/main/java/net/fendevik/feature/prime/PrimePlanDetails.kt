/*
 * Renders a subscription's start date and its remaining time as two labelled columns at opposite
 * ends of one row. startedOn is shown exactly as given. expiresAfter becomes plural text chosen by
 * its kind, Days or Hours, and its count both selects the plural form and fills the string's
 * argument.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun PrimePlanDetails(
    startedOn: String,
    expiresAfter: Duration
) {
    // SpaceBetween pushes the start column to the left edge and the expiry column to the right,
    // and the 24dp top padding separates the row from the content above it.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val startedOnLabel = stringResource(R.string.lbl_prime_started_on)
            Text(
                text = startedOnLabel,
                style = EvolvTheme.typography.paragraph.xSmall.regular,
                color = PrimeColors.blue
            )
            // The value lines in both columns use label.small in navy, under blue headings.
            Text(
                text = startedOn,
                style = EvolvTheme.typography.label.small,
                color = PrimeColors.navy
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            val expiresInLabel = stringResource(R.string.lbl_prime_expires_in)
            // This heading uses paragraph.small, while the start heading uses xSmall, so the two
            // headings differ in size.
            Text(
                text = expiresInLabel,
                style = EvolvTheme.typography.paragraph.small.regular,
                color = PrimeColors.blue
            )
            // For example, in English Days(1) selects the "one" form of lbl_expires_after_days
            // formatted with 1, and Hours(5) selects the "other" hours form with 5. Any other
            // Duration subtype yields an empty string, so the heading sits above blank text.
            val expiresInText = when (expiresAfter) {
                is Days -> pluralStringResource(
                    R.plurals.lbl_expires_after_days,
                    expiresAfter.count,
                    expiresAfter.count
                )

                is Hours -> pluralStringResource(
                    R.plurals.lbl_expires_after_hours,
                    expiresAfter.count,
                    expiresAfter.count
                )

                else -> ""
            }
            Text(
                text = expiresInText,
                style = EvolvTheme.typography.label.small,
                color = PrimeColors.navy
            )
        }
    }
}
