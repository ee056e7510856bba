package net.fendevik.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.sharedcomponent.errors.icon
import net.fendevik.core.ui.sharedcomponent.errors.message
import net.fendevik.core.ui.sharedcomponent.errors.title

/**
 * Content block for a ColumnScope showing a FendevikError as an icon, title and message, with an
 * optional button below. It is a class implementing the composable lambda type, so an instance can
 * be passed wherever such a content block is expected.
 */
internal class FendevikDefaultErrorContent(
    private val error: FendevikError,
    private val buttonText: String?,
    private val onButtonClick: () -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A null content description leaves the icon out of accessibility services; the title and
        // message carry the text.
        Image(
            painter = error.icon(),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Text(
            text = error.title(),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.heading.large
        )
        // Only the message scrolls, so a long message can be scrolled without moving the icon or
        // title.
        Text(
            text = error.message(),
            modifier = Modifier.verticalScroll(rememberScrollState()),
            color = EvolvTheme.colors.content.primary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.label.medium
        )
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.fox))
        // the button is only shown when a label is given
        if (buttonText != null) {
            Button(
                onClick = onButtonClick,
                label = buttonText,
                modifier = Modifier.fillMaxWidth(),
                size = ButtonProperties.Size.Medium
            )
        }
    }
}
