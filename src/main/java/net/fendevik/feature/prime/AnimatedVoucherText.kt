/*
 * Draws the voucher label as an extension on AnimatedVisibilityScope, so it can only be called
 * inside animated-visibility content, in rose with the small label style.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun AnimatedVisibilityScope.AnimatedVoucherText(
    columnScope: ColumnScope,
    text: String
) {
    // Start alignment needs the column scope passed in, and the 20 dp horizontal padding is added
    // after the full-width fill and alignment.
    Text(
        text = text,
        modifier = with(columnScope) { Modifier.fillMaxWidth().align(Alignment.Start) }.padding(horizontal = 20.dp),
        color = PrimeColors.rose,
        style = EvolvTheme.typography.label.small
    )
}
