/*
 * Builds the dietary information card and its rows. DietaryInfo draws a themed card with the
 * secondary surface colour, and all of its content comes from DietaryInfoComposable.
 * DietaryInfoItem draws one row: an icon followed by a label, both in the secondary content
 * colour.
 */
package net.fendevik.feature.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The card sets only shape and background colour; its body comes from
 * DietaryInfoComposable.
 */
@Composable
internal fun DietaryInfo(
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = EvolvTheme.shapes.jupiter,
        colors = CardDefaults.cardColors(
            containerColor = EvolvTheme.colors.surface.secondary.default
        ),
        content = { with(DietaryInfoComposable) { invoke() } }
    )
}

/**
 * Both arguments are Android resource ids. textRes is resolved twice, as the visible label and as
 * the icon's content description, so a screen reader announces the same words the user sees.
 */
@Composable
internal fun DietaryInfoItem(@DrawableRes id: Int, @StringRes textRes: Int) {
    // spacedBy puts the turtle gap only between the icon and the text, not at the ends of the row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id),
            contentDescription = stringResource(textRes),
            modifier = Modifier.size(EvolvTheme.iconSizes.rabbit),
            tint = EvolvTheme.colors.content.secondary.default
        )
        Text(
            text = stringResource(textRes),
            color = EvolvTheme.colors.content.secondary.default,
            style = EvolvTheme.typography.paragraph.xSmall.regular
        )
    }
}
