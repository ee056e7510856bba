/*
 * Shows a red warning row with an icon and a message while isInvalid is true, and composes nothing
 * otherwise.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R

@Composable
fun ValidationMassage(isInvalid: Boolean, title: String, modifier: Modifier = Modifier) {
    if (isInvalid) {
        // The top and bottom padding is chained after the caller's modifier, so it sits inside any
        // size or padding the caller set.
        Row(modifier =
            modifier.padding(top = EvolvTheme.spacing.bee, bottom = EvolvTheme.spacing.turtle),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null contentDescription makes screen readers skip the icon, so only the text is
            // read. Its CenterVertically alignment overrides the row's Top alignment for this
            // child alone.
            Icon(
                painter = painterResource(id = R.drawable.ic_error_warning),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(
                            start = EvolvTheme.spacing.frog,
                            end = EvolvTheme.spacing.frog
                        )
                        .size(EvolvTheme.iconSizes.cat)
                        .align(Alignment.CenterVertically),
                tint = PrimeColors.red
            )
            // The text uses the same red as the icon, and it keeps the row's Top alignment.
            Text(
                text = title,
                color = PrimeColors.red,
                style = EvolvTheme.typography.label.small
            )
        }
    }
}
