/*
 * Lays out two prices in a row or a column, chosen by orientation. Both branches pass the same
 * prices, styles and orientation to `SlashedPriceContent`, which draws the texts.
 */
package net.fendevik.core.ui.sharedcomponent.slashedtext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.SlashedPriceContent

/**
 * When omitted, the original price gets small regular text in the tertiary color and the new price
 * gets emphasized text in the accent color, both from `EvolvTheme`.
 */
@Composable
fun SlashedPrice(
    modifier: Modifier = Modifier,
    originalPrice: String,
    newPrice: String,
    orientation: Orientation = Orientation.Horizontal,
    originalPriceStyle: TextStyle = EvolvTheme.typography.paragraph.small.regular.copy(
        color = EvolvTheme.colors.content.tertiary.default,
    ),
    newPriceStyle: TextStyle = EvolvTheme.typography.paragraph.small.emphasized.copy(
        color = EvolvTheme.colors.content.accent.default,
    )
) {
    // `modifier` applies only to the chosen container.
    when (orientation) {
        Orientation.Horizontal -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arguments are positional and not in declaration order, so keep both calls matching
            // `SlashedPriceContent`'s signature.
            SlashedPriceContent(originalPriceStyle, orientation, newPrice, newPriceStyle, originalPrice)
        }


        Orientation.Vertical -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SlashedPriceContent(originalPriceStyle, orientation, newPrice, newPriceStyle, originalPrice)
        }
    }
}
