/*
 * Lays out a white, top-aligned, horizontally centred column with a full-width primary button
 * above the terms-and-conditions entry. The button shows the given title and forwards taps to
 * onClick, and the terms entry receives onTermsAndConditionsClicked unchanged. The caller's
 * modifier comes before the background and padding, so any size it sets includes the 36 dp top and
 * 18 dp bottom padding.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

@Composable
fun PrimeSubscribeSection(
    modifier: Modifier = Modifier,
    title: String,
    onTermsAndConditionsClicked: () -> Unit,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(color = Color.White)
            .padding(top = 36.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryButton(
            title,
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
            onClick = {
                onClick()
            }
        )
        TermsAndCondition(
            onTermsAndConditionsClicked
        )
    }
}
