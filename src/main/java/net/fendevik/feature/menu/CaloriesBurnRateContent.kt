/*
 * Shows an average calorie burn rate as a top- and start-aligned column with an icon, a caption
 * and the value, separated by themed spacers. The value is fixed when the object is built, and
 * content has to be called from composable code.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * calories is turned into its decimal string and used as the format argument, so 250 is passed as
 * "250" to cals_burn_rate.
 */
internal class CaloriesBurnRateContent(
    private val calories: Int,
) {

    @Composable
    fun content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_calories_burn_rate),
                contentDescription = null
            )
            // The frog gap separates the icon from the caption, and the bee gap separates the
            // caption from the value.
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))

            Text(
                text = stringResource(R.string.avg_burn_rate),
                style = EvolvTheme.typography.paragraph.xSmall.regular,
                color = EvolvTheme.colors.content.secondary.default
            )
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))

            // The value uses a small emphasized style, so it stands out from the extra-small
            // regular caption above.
            Text(
                text = stringResource(
                    R.string.cals_burn_rate,
                    calories.toString()
                ),
                style = EvolvTheme.typography.paragraph.small.emphasized,
                color = EvolvTheme.colors.content.secondary.default
            )
        }
    }
}
