/*
 * Shows a terms-and-conditions line as two adjacent text pieces in a row: plain gray lead-in text
 * followed by an underlined segment, and only that segment responds to taps by calling the
 * supplied callback.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun TermsAndCondition(onTermsAndConditionsClicked: () -> Unit) {
    // Bottom padding uses the rabbit spacing token while the other three sides use turtle, so the
    // gap below differs from the rest.
    Row(
        modifier = Modifier.padding(
            start = EvolvTheme.spacing.turtle,
            top = EvolvTheme.spacing.turtle,
            end = EvolvTheme.spacing.turtle,
            bottom = EvolvTheme.spacing.rabbit,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.lbl_prime_terms_and_conditions1),
            color = PrimeColors.gray,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.small.regular,
        )
        // Clipping to a rounded shape, with the bee spacing as the corner radius, bounds the click
        // ripple to this text; it comes before clickable so that the ripple is clipped.
        Text(
            text = stringResource(R.string.lbl_prime_terms_and_conditions2),
            modifier = Modifier
                .clip(RoundedCornerShape(EvolvTheme.spacing.bee))
                .clickable {
                    onTermsAndConditionsClicked()
                },
            color = PrimeColors.gray,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.small.regular,
            textDecoration = TextDecoration.Underline,
        )
    }
}
