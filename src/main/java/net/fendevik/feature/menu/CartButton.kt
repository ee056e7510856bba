/*
 * Draws a clickable cart bar with a round badge holding the item count, a cart label, and the
 * total price pushed to the far end. Every value comes from one UICartButtonData, and taps
 * anywhere on the bar go to onClick. The price appears either as a struck-through pair or as plain
 * text, depending on the data's discount flag and the composition-local LocalMenuItemTag.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

@Composable
fun CartButton(
    modifier: Modifier = Modifier,
    cartItemsData: UICartButtonData,
    onClick: () -> Unit
) {
    val theme = EvolvTheme
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // theme's sun shape. Padding is applied last, which insets the content inside the clickable
    // area.
    Row(
        modifier = modifier
            .clip(theme.shapes.sun)
            .background(theme.colors.surface.accent.default)
            .clickable(onClick = onClick)
            .padding(theme.spacing.cat),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The badge swaps the bar's colours, with a primary fill behind accent-coloured digits.
        // wrapContentSize lets the circle grow with the number, for example wider for 12 than for
        // 3.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(CircleShape)
                .background(theme.colors.surface.primary.default),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = cartItemsData.quantity.toString(),
                modifier = Modifier
                    .padding(horizontal = theme.spacing.bird, vertical = theme.spacing.bee),
                color = theme.colors.surface.accent.default,
                style = theme.typography.paragraph.small.emphasized,
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.lbl_cart),
            color = theme.colors.surface.primary.default,
            style = theme.typography.paragraph.medium.emphasized
        )

        // This weighted spacer takes all leftover width, so the price sits at the right edge
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))

        // The struck-through original price is shown only when the local flag allows it
        if (cartItemsData.isDiscounted && LocalMenuItemTag.current) {
            SlashedPrice(
                originalPrice = cartItemsData.originalTotalPrice,
                newPrice = cartItemsData.totalDiscountPrice,
                originalPriceStyle = theme.typography.paragraph.small.regular.copy(color = theme.colors.content.accent.onColor),
                newPriceStyle = theme.typography.paragraph.medium.emphasized.copy(color = theme.colors.content.accent.onColor),
            )
        } else {
            // Only totalDiscountPrice is shown here, even when isDiscounted is true but the local
            // flag is false, so originalTotalPrice goes unused.
            Text(
                text = cartItemsData.totalDiscountPrice,
                color = theme.colors.surface.primary.default,
                style = theme.typography.paragraph.medium.emphasized
            )
        }

    }
}
