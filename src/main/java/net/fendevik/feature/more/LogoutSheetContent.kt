/*
 * Lays out the logout sheet's body as a vertical stack: a bold centered title, a centered message,
 * a full-width primary OK button and a full-width secondary Cancel button. It is an extension on
 * ColumnScope, so it can only be called inside a column-style content lambda, as the bottom
 * sheet's content block does. The two callbacks are handed straight to the buttons, with no state
 * kept here.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.feature.more.R

@Composable
fun ColumnScope.LogoutSheetContent(
    onLogout: () -> Unit,
    onDismiss: () -> Unit,
) {
    Text(
        text = stringResource(R.string.logout_title),
        modifier = Modifier.fillMaxWidth(),
        style = EvolvTheme.typography.heading.xSmall,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )

    Text(
        text = stringResource(R.string.logout_message),
        modifier = Modifier.fillMaxWidth(),
        style = EvolvTheme.typography.paragraph.small.regular,
        textAlign = TextAlign.Center,
    )

    // Top padding of spacing.fox separates the confirm action from the message text above it.
    PrimaryButton(
        label = stringResource(R.string.ok),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = EvolvTheme.spacing.fox),
        onClick = onLogout,
    )

    Button(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.cancel),
        style = ButtonProperties.Style.Secondary,
        onClick = onDismiss,
    )
    // The trailing spacer repeats the same fox spacing so the cancel button does not sit flush
    // against the sheet's bottom edge.
    Spacer(Modifier.height(EvolvTheme.spacing.fox))
}
