/*
 * Renders the body of a confirmation sheet about an item's preparation time: a centered heading, a
 * divider, explanatory text with prepTime formatted in, and a full-width button. The isUnavailable
 * flag picks between a warning layout and a normal preparation notice, and the button is drawn in
 * both cases.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

/**
 * Holds the display inputs fixed at construction, and content reads them on each recomposition.
 */
class PrepTimeBottomSheetContent(
    private val isUnavailable: Boolean,
    private val prepTime: String,
    private val onConfirm: (() -> Unit)?,
) {
    /**
     * It is declared as a ColumnScope extension, so it can only be called from inside a
     * Column-like parent's content lambda.
     */
    @Composable
    fun ColumnScope.content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // When the item is unavailable, a warning icon and title replace the centered heading,
            // and the message below explains this using prepTime.
            if (isUnavailable) {
                // The align modifier works here because this Row sits directly in the inner
                // Column, so the icon and title are centered as one group.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    FendevikImage(
                        Modifier.size(EvolvTheme.iconSizes.deer),
                        R.drawable.ic_warning_error,
                    )
                    Spacer(modifier = Modifier.width(EvolvTheme.spacing.bee))
                    Text(
                        text = stringResource(R.string.item_unavailable_title),
                        style = EvolvTheme.typography.heading.xSmall,
                        color = EvolvTheme.getPrimaryColor(),
                    )
                }
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.item_unavailable_message, prepTime),
                    style = EvolvTheme.typography.paragraph.small.regular,
                    color = EvolvTheme.getPrimaryColor(),
                )
            } else {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.about_item_preparation),
                    style = EvolvTheme.typography.heading.xSmall,
                    color = EvolvTheme.getPrimaryColor(),
                )
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.prep_time_text, prepTime),
                    style = EvolvTheme.typography.paragraph.small.regular,
                    color = EvolvTheme.getPrimaryColor(),
                )
                // The same prepTime value fills both this line and the one above, and no separate
                // arrival time is computed here.
                Text(
                    text = stringResource(R.string.arrive_by_text, prepTime),
                    style = EvolvTheme.typography.paragraph.small.regular,
                    color = EvolvTheme.getPrimaryColor(),
                )
            }
            // A null onConfirm still shows the button, but a tap then has no effect.
            Button(
                onClick = {
                    onConfirm?.invoke()
                },
                label = stringResource(R.string.understood),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
