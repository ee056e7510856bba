/*
 * Lays out the body of the cancel-subscription sheet: a logo, a message and two full-width buttons
 * stacked in a centered column. The class only stores the two click callbacks, and renderContent
 * reads them and the theme each time it composes, so nothing carries over between recompositions.
 * The keep button uses the primary style and the cancel button the secondary one.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

/**
 * Built by showCancelSubscriptionSheet inside the sheet; creating it draws nothing until
 * renderContent is called from a composable.
 */
internal class CancelSubscriptionSheetContent(
    private val onKeepSubscriptionClick: () -> Unit,
    private val onCancelSubscriptionClick: () -> Unit,
) {

    @Composable
    fun renderContent() {
        // The outer padding and the column's own padding both use turtle spacing, so the content
        // sits two turtle steps in from each edge.
        Box(
            modifier = Modifier
                .padding(EvolvTheme.spacing.turtle),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = EvolvTheme.spacing.turtle,
                        vertical = EvolvTheme.spacing.turtle,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
            ) {
                FendevikImage(
                    modifier = Modifier.size(EvolvTheme.spacing.elephant),
                    imageRes = R.drawable.ic_prime_logo_cancel,
                )

                Text(
                    text = stringResource(id = R.string.msg_cancel_subscription),
                    style = EvolvTheme.typography.paragraph.small.regular
                )

                PrimaryButton(
                    label = stringResource(id = R.string.lbl_keep_my_subscription),
                    onClick = onKeepSubscriptionClick,
                    modifier = Modifier.fillMaxWidth()
                )

                // Its top padding adds to the column's frog gap, so this button sits further from
                // the keep button than the other items sit from each other.
                Button(
                    label = stringResource(id = R.string.lbl_cancel_my_subscription),
                    modifier = Modifier
                        .padding(top = EvolvTheme.spacing.frog)
                        .fillMaxWidth(),
                    onClick = onCancelSubscriptionClick,
                    style = ButtonProperties.Style.Secondary
                )
            }
        }
    }
}
