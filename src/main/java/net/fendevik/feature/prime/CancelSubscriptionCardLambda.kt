/*
 * Builds a cancel-subscription row as a composable lambda with a ColumnScope receiver, so it can
 * be placed in any Column's content. The row lays out a leading close icon, a weighted text column
 * with a title and a message, and a trailing arrow, all centered vertically. Spacing, colors and
 * text styles come from EvolvTheme, so the row follows the active theme. Both icons pass a null
 * content description, so only the text is announced to screen readers.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object CancelSubscriptionCardLambda {
    /**
     * Being a val in an object, this is one lambda instance that every caller shares.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.rabbit
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Leading icon, tinted with the primary content color.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = EvolvTheme.colors.content.primary.default
            )
            Spacer(modifier = Modifier.width(EvolvTheme.spacing.turtle))
            // weight(1f) gives the text column all the width left after both icons and the spacer,
            // which keeps the arrow pinned to the row's end even when the text is short.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.lbl_cancel_subscription),
                    style = EvolvTheme.typography.paragraph.medium.regular,
                )
                Text(
                    text = stringResource(R.string.msg_end_your_prime_membership),
                    style = EvolvTheme.typography.paragraph.small.regular
                )
            }
            // The secondary tint makes the trailing arrow less prominent than the leading icon.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = EvolvTheme.colors.content.secondary.default
            )
        }
    }
}
