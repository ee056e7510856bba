/*
 * Draws a tappable cart bar showing the item count in a pill, a cart label and the total price,
 * inside a fading section that decides where a tap leads. CartButtonSection shows the bar only
 * when a summary exists, its quantity is positive and the section is enabled. A tap runs the
 * cart-opened callback, then navigates to the cart or to login depending on hasItems.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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

import net.fendevik.core.navigation.R
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

/**
 * Emits nothing when quantity is zero or negative, so no empty bar appears even without the
 * caller's check; clickable comes after clip, so the touch ripple follows the rounded shape.
 */
@Composable
internal fun CartButton(
    modifier: Modifier = Modifier,
    cartItemsData: CartSummary,
    onClick: () -> Unit,
) {
    if (cartItemsData.quantity > 0) {
        Row(
            modifier = modifier
                .clip(EvolvTheme.shapes.sun)
                .background(EvolvTheme.colors.surface.accent.default)
                .clickable(onClick = onClick)
                .padding(EvolvTheme.spacing.cat),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count pill inverts the row's colours, primary fill with accent text, and
            // wrapContentSize keeps it only as wide as the digits plus padding, e.g. one digit for
            // quantity 3.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(CircleShape)
                    .background(EvolvTheme.colors.surface.primary.default),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = EvolvTheme.spacing.bird,
                        vertical = EvolvTheme.spacing.bee
                    ),
                    text = cartItemsData.quantity.toString(),
                    color = EvolvTheme.colors.surface.accent.default,
                    style = EvolvTheme.typography.paragraph.small.emphasized
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.lbl_cart),
                color = EvolvTheme.colors.surface.primary.default,
                style = EvolvTheme.typography.paragraph.medium.emphasized
            )
            // Takes all leftover width so the price is pushed to the row's right edge, after the
            // fixed 8dp gap between pill and label.
            Spacer(Modifier.weight(1f))

            // The slashed original price is shown only for discounted carts when the local flag is on
            if (cartItemsData.isDiscounted && LocalFeatureFlag.current) {
                SlashedPrice(
                    originalPrice = cartItemsData.originalTotalPrice,
                    newPrice = cartItemsData.totalPrice,
                    originalPriceStyle = EvolvTheme.typography.paragraph.small.regular.copy(
                        color = EvolvTheme.colors.content.accent.onColor
                    ),
                    newPriceStyle = EvolvTheme.typography.paragraph.medium.emphasized.copy(
                        color = EvolvTheme.colors.content.accent.onColor
                    ),
                )
            } else {
                // Without a discount, or with the flag off, only the current total is shown,
                // passed through as the text it already is.
                Text(
                    text = cartItemsData.totalPrice,
                    color = EvolvTheme.colors.surface.primary.default,
                    style = EvolvTheme.typography.paragraph.medium.emphasized
                )
            }
        }
    }
}

@Composable
internal fun CartButtonSection(
    cartSummary: CartSummary?,
    hasItems: Boolean,
    isEnabled: Boolean,
    onNavigateToCart: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onLogCartOpened: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (cartSummary != null) {
        // Visibility depends on both quantity and isEnabled, so disabling the section fades the
        // bar out instead of dropping it at once; a null summary skips the whole block.
        AnimatedVisibility(
            visible = (cartSummary.quantity > 0 && isEnabled),
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CartButton(
                modifier = modifier,
                cartItemsData = cartSummary
            ) {
                // Logging runs before either navigation, so every tap is recorded whatever the
                // destination.
                onLogCartOpened()
                if (hasItems) {
                    onNavigateToCart()
                } else {
                    onNavigateToLogin()
                }
            }
        }
    }
}
