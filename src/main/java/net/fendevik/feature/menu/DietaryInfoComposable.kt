/*
 * Renders a dietary-information panel: a small secondary-coloured heading followed by five rows,
 * each pairing an icon drawable with a hint string. The outer column is padded by the theme's cat
 * spacing. The inner column adds fox spacing above the rows and the same fox spacing between rows,
 * so the heading-to-first-row gap matches the row gaps.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

object DietaryInfoComposable {

    /**
     * The panel is an operator invoke on ColumnScope, so callers write DietaryInfoComposable()
     * from inside a Column's content lambda and can't use it outside one; the receiver is not
     * otherwise read.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.dietary_info),
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.heading.xSmall
            )
            Column(
                modifier = Modifier.padding(top = EvolvTheme.spacing.fox),
                verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.fox),
                horizontalAlignment = Alignment.Start
            ) {
                DietaryInfoItem(
                    id = R.drawable.ic_menu_tag_info,
                    textRes = R.string.dietary_info_allergens_hint
                )
                DietaryInfoItem(
                    id = R.drawable.ic_calories,
                    textRes = R.string.dietary_info_calories_hint
                )
                DietaryInfoItem(
                    id = R.drawable.ic_caffeine,
                    textRes = R.string.dietary_info_caffeine_hint
                )
                DietaryInfoItem(
                    id = R.drawable.ic_high_salt,
                    textRes = R.string.dietary_info_high_salt_hint
                )
                DietaryInfoItem(
                    id = R.drawable.ic_calories_burn_rate,
                    textRes = R.string.dietary_info_burn_rate_hint
                )
            }
        }
    }
}
