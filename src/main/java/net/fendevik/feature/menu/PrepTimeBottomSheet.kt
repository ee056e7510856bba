/*
 * Builds the body of a sheet about an item's preparation time. Content is a ColumnScope extension,
 * so it can only be called inside a Column, and it lays out its own full-width Column there.
 * isUnavailable picks one of two branches: a warning row with an unavailability message, or a
 * centred heading with prep-time and arrive-by lines. Both branches pass prepTime into their
 * format strings, and a full-width confirm button always ends the layout.
 */
package net.fendevik.feature.menu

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
 * prepTime goes into the string resources as given; when onConfirm is null the button still shows,
 * but clicking it does nothing.
 */
internal class PrepTimeBottomSheet(
    private val isUnavailable: Boolean,
    private val prepTime: String,
    private val onConfirm: (() -> Unit)?,
) {

    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
            horizontalAlignment = Alignment.Start,
        ) {
            if (isUnavailable) {
                // The row is centred through ColumnScope.align, which overrides the Column's Start
                // alignment for this child only.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    FendevikImage(
                        modifier = Modifier.size(EvolvTheme.iconSizes.deer),
                        imageRes = R.drawable.ic_warning_error,
                    )
                    // A fixed gap between the warning icon and the title, separate from the
                    // Column's vertical spacing.
                    Spacer(modifier = Modifier.width(EvolvTheme.spacing.bee))
                    Text(
                        text = stringResource(R.string.item_unavailable_title),
                        color = MenuThemeColors.primaryContentColor(EvolvTheme),
                        style = EvolvTheme.typography.heading.xSmall,
                    )
                }

                // The divider is its own child, so the Column's spacedBy gap appears above and
                // below it.
                HorizontalDivider()

                // The same prepTime string fills the placeholder of the unavailable message.
                Text(
                    text = stringResource(R.string.item_unavailable_message, prepTime),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    style = EvolvTheme.typography.paragraph.small.regular,
                )
            } else {
                // Preparation Time Section
                Text(
                    text = stringResource(R.string.about_item_preparation),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    style = EvolvTheme.typography.heading.xSmall,
                )

                HorizontalDivider()

                // Both lines below format the same prepTime value, and neither computes a clock
                // time from it here.
                Text(
                    text = stringResource(R.string.prep_time_text, prepTime),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    style = EvolvTheme.typography.paragraph.small.regular,
                )

                Text(
                    text = stringResource(R.string.arrive_by_text, prepTime),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    style = EvolvTheme.typography.paragraph.small.regular,
                )
            }

            // Confirm Button
            Button(
                onClick = { onConfirm?.invoke() },
                label = stringResource(R.string.understood),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
