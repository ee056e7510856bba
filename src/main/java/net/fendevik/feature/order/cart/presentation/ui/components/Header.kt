/*
 * Draws the top of the cart screen. NavigationBar places a back icon at the top-left with the cart
 * title centred over the same full-width box, then a thin divider. Header shows the restaurant
 * availability warning and the items warning, then a padded column with the restaurant name and,
 * when known, the item count. The only state is a remembered interaction source, and back clicks
 * go straight to the caller's onBackClicked lambda.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartStatus

@Composable
internal fun NavigationBar(
    onBackClicked: () -> Unit,
) {
    // A Box lets the title align to Center while the icon stays at TopStart, so the title is
    // centred across the full width whatever the icon's width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.turtle),
        contentAlignment = Alignment.TopStart
    ) {
        // remember keeps the same interaction source across recompositions, so press state for the
        // ripple is not lost when the bar recomposes.
        val interactionSource = remember { MutableInteractionSource() }
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_back_v2),
            contentDescription = null,
            modifier = Modifier
                .size(EvolvTheme.iconSizes.fox)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication(bounded = false, radius = 25.dp),
                    onClick = onBackClicked
                ),
            tint = EvolvTheme.colors.content.primary.primaryContentColor,
        )

        Text(
            text = stringResource(id = R.string.lbl_cart),
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.label.medium,
            modifier = Modifier.align(Alignment.Center)
        )
    }

    // The divider is emitted after the Box, not inside it, so the Box's horizontal padding does
    // not apply to it.
    Divider(
        modifier = Modifier,
        thickness = 0.5.dp,
        color = EvolvTheme.colors.border.default
    )
}

@Composable
internal fun Header(
    restaurantName: String,
    itemsCount: Int?,
    cartStatus: UiCartStatus,
    hasUnavailableItems: Boolean?,
    hasAdjustedItems: Boolean?,
) {
    // Both warnings are emitted before the Column, so its top and horizontal padding do not apply
    // to them.
    RestaurantAvailabilityWarningMessage(cartStatus)
    ItemsWarningMessage(hasUnavailableItems, hasAdjustedItems)
    Column(
        modifier = Modifier
            .padding(top = EvolvTheme.spacing.fox)
            .padding(horizontal = EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A long restaurant name wraps to at most two lines and is cut with an ellipsis at the end
        // of the second.
        Text(
            text = restaurantName,
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.colors.content.primary.primaryContentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start,
            style = EvolvTheme.typography.heading.small
        )

        // A null count renders no line at all. A count of 0 still renders, formatted into
        // lbl_items_count.
        itemsCount?.let { nonNullCount ->
            Text(
                text = stringResource(id = R.string.lbl_items_count, nonNullCount),
                style = EvolvTheme.typography.label.medium,
                color = EvolvTheme.colors.content.tertiary.default,
            )
        }
    }
}
