/*
 * Shows a resend text button when timerText is null, and otherwise shows timerText as padded plain
 * text. The caller switches between the two by setting or clearing that string.
 */
package net.fendevik.core.ui.sharedcomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R

@Composable
fun HandleTimer(
    timerText: String?,
    onResendClick: () -> Unit,
) {
    // An empty string still counts as a timer, so it hides the button.
    if (timerText == null) {
        TextButton(
            onClick = onResendClick,
            contentPadding = PaddingValues(EvolvTheme.spacing.bee),
        ) {
            Text(text = stringResource(R.string.resend))
        }
    } else {
        Text(text = timerText, modifier = Modifier.padding(EvolvTheme.spacing.turtle))
    }
}
