/*
 * Renders the body of an age-confirmation sheet inside a caller's ColumnScope. It shows a heading,
 * then two rows that each pair an icon with text, then full-width confirm and cancel buttons
 * stacked below. The two constructor callbacks are the only way the content reports back.
 * Confirming runs onConfirm and then onCancel if one was given, while cancelling runs only
 * onCancel.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Holds only the two callbacks, and the layout comes from Content. onCancel may be null, which
 * leaves the cancel button with no effect.
 */
class AgeConfirmationSheetContent(
    private val onConfirm: () -> Unit,
    private val onCancel: (() -> Unit)?
) {
    /**
     * Content is an extension on ColumnScope, so it can only be called where a ColumnScope
     * receiver is in scope, such as inside a Column or a sheet body built on one.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.age_confirmation_title),
                color = EvolvTheme.getPrimaryColor(),
                textAlign = TextAlign.Start,
                style = EvolvTheme.typography.heading.small,
            )
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
            AgeConfirmationText(
                stringResource = stringResource(R.string.age_confirmation_description),
                imageRes = R.drawable.ic_plus_18,
            )
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
            AgeConfirmationText(
                stringResource = stringResource(R.string.age_confirmation_agreement),
                imageRes = R.drawable.ic_id,
            )
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
            // Because onCancel is called with ?.invoke, a null onCancel means confirming runs
            // onConfirm alone.
            Button(
                // Confirming runs the confirm callback, then the cancel callback.
                onClick = {
                    onConfirm.invoke()
                    onCancel?.invoke()
                },
                label = stringResource(R.string.confirm),
                modifier = Modifier
                    .fillMaxWidth(),
                size = ButtonProperties.Size.Medium
            )
            // The gap between the two buttons uses the frog spacing token, not the cat token used
            // between the earlier rows.
            Spacer(
                modifier = Modifier.height(EvolvTheme.spacing.frog)
            )
            // When onCancel is null this button does nothing.
            Button(
                onClick = {
                    onCancel?.invoke()
                },
                label = stringResource(R.string.cancel),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonProperties.Style.Secondary,
                size = ButtonProperties.Size.Medium
            )
        }
    }
}
