/*
 * Fills a column with a session-expired title, a message and an OK button, all taken from string
 * resources. Unlike FendevikDefaultErrorContent it shows no icon and always shows the button, and
 * onButtonClick is its only input.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class FendevikUnAuthorizedErrorContent(
    private val onButtonClick: () -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Title and message both fill the width and center their text, so the two lines stay
        // aligned with each other.
        Text(
            text = stringResource(R.string.session_expired_title),
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.colors.content.primary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.heading.large
        )
        Text(
            text = stringResource(R.string.session_expired_message),
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.colors.content.primary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.large.regular
        )
        // The top padding takes the place of a Spacer to separate the button from the message, and
        // no size argument is passed here.
        Button(
            onClick = onButtonClick,
            label = stringResource(R.string.ok),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = EvolvTheme.spacing.fox)
        )
    }
}
