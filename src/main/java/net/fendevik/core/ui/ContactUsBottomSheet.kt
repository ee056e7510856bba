/*
 * Draws the body of a contact sheet as one centered column: an icon and title row, a message, an
 * optional button, a button whose label ends with contactName, and a cancel button. The class
 * keeps only the values passed to its constructor and holds no state of its own. Each button hands
 * its click straight to the matching callback. The sheet never hides itself, so closing it after a
 * click is up to the caller.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

class ContactUsBottomSheet(
    val showNoonOption: Boolean,
    val onNoonOptionClick: () -> Unit,
    val contactName: String,
    val onFendevikOptionClick: () -> Unit,
    val onCancel: () -> Unit,
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a column's content, yet the
     * body wraps everything in its own inner Column and uses no scope-only modifier.
     */
    @Composable
    fun ColumnScope.Content() {

        // Full width plus centered alignment puts each child in the middle of the sheet, and Top
        // stacks them from the top with gaps set only by the spacers below.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null description makes the icon silent to screen readers, and the title text
                // beside it carries the meaning.
                Icon(
                    imageVector = Icons.Default.Call,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(EvolvTheme.iconSizes.fox),
                    tint = EvolvTheme.colors.content.primary.default,
                )

                Spacer(modifier = Modifier.width(EvolvTheme.spacing.frog))

                Text(
                    text =
                        stringResource(
                            net.fendevik.core.ui.R.string.more_contactUs_title,
                        ),
                    color = EvolvTheme.colors.content.primary.default,
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.label.medium,
                )
            }

            Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))

            // Secondary color and a smaller label style set the message apart from the title above
            // it.
            Text(
                text =
                    stringResource(
                        net.fendevik.core.ui.R.string.more_contactUs_message,
                    ),
                color = EvolvTheme.colors.content.secondary.default,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.label.small,
            )

            // When showNoonOption is false, both this spacer and the button are left out, so the
            // message runs straight into the turtle spacer before the next button.
            if (showNoonOption) {
                Spacer(modifier = Modifier.height(EvolvTheme.spacing.dog))

                Button(
                    onClick = onNoonOptionClick,
                    label =
                        stringResource(
                            net.fendevik.core.ui.R.string.more_contactUs_noon_option_label,
                        ),
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    style = ButtonProperties.Style.Secondary,
                    size = ButtonProperties.Size.Medium,
                )
            }

            // Emitted whatever showNoonOption is, so there is always a gap before the contactName
            // button.
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))

            // The label always adds a space and the whole contactName.
            // For example, "Support" gives "label Support".
            Button(
                onClick = onFendevikOptionClick,
                label =
                    stringResource(
                        net.fendevik.core.ui.R.string.more_contactUs_fendevik_option_label,
                    ) + " " + contactName,
                modifier =
                    Modifier
                        .fillMaxWidth(),
                style = ButtonProperties.Style.Secondary,
                size = ButtonProperties.Size.Medium,
            )

            Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))

            // Unqualified R resolves to net.fendevik.core.ui.R because the file is in that
            // package, which is the same class the other labels name in full. Primary style and
            // Large size set this button apart from the Secondary, Medium ones above.
            Button(
                onClick = onCancel,
                label =
                    stringResource(
                        R.string.cancel,
                    ),
                modifier =
                    Modifier
                        .fillMaxWidth(),
                style = ButtonProperties.Style.Primary,
                size = ButtonProperties.Size.Large,
            )
        }
    }
}
