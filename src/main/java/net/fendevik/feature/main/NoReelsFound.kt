/*
 * Shows an empty-state view for when no reels are found: an icon above a "no result" label,
 * centered in the available space.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun NoReelsFound(){
    // Fills the screen and centers its content, but the 100dp bottom padding moves the visual
    // center upward.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same string as the label below for its content description.
        Image(
            painter = painterResource(R.drawable.ic_searchempty),
            contentDescription = stringResource(R.string.lbl_no_result)
        )

        // The 26dp top padding separates the label from the icon.
        Text(
            text = stringResource(R.string.lbl_no_result),
            modifier = Modifier.padding(top = 26.dp),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.paragraph.medium.regular
        )
    }
}
