/*
 * Composables that render cart warnings: a restaurant-availability banner chosen from the cart
 * status, a cart-level banner for unavailable or repriced items, and an inline warning for a
 * single item chosen from its status string. The two banner functions pick a localized message and
 * pass it to WarningMessage, which draws a tinted, bordered row with an icon. The per-item
 * overload maps the status to text and color, then delegates to the ItemWarning(text, color)
 * overload. Every warning emits its own spacer first, so when no warning applies, nothing is
 * emitted, not even the spacing.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartStatus
import net.fendevik.feature.order.core.theme.orange
import net.fendevik.feature.order.core.theme.red

@Composable
fun RestaurantAvailabilityWarningMessage(cartStatus: UiCartStatus) {
    // Branches are tried in order and the first match wins, so an open store always shows the busy
    // message, even when delivery is unavailable.
    val warningText by rememberUpdatedState(
        when {
            cartStatus.isOpen -> stringResource(R.string.msg_store_busy)

            !cartStatus.isDeliveryAvailable -> when {
                // For a scheduled cart with a known next time, the closed message carrying that
                // time is joined directly to the schedule-only message, with no separator added
                // here.
                cartStatus.isScheduled && cartStatus.nextAvailableTime.isNotEmpty() -> {
                    stringResource(R.string.msg_store_close, cartStatus.nextAvailableTime) +
                            stringResource(R.string.msg_add_only_schedule)
                }

                cartStatus.nextAvailableTime.isNotEmpty() -> {
                    stringResource(R.string.msg_store_close, cartStatus.nextAvailableTime)
                }

                else -> stringResource(R.string.restaurant_closed_now)
            }

            // Reached only when the store is not open and delivery is available.
            cartStatus.isPickupAvailable -> stringResource(R.string.msg_store_closing_soon)

            else -> null
        }
    )

    // A null text renders nothing at all, including the spacer inside WarningMessage.
    warningText?.let { WarningMessage(it) }
}

@Composable
fun ItemsWarningMessage(
    isUnavailable: Boolean?,
    isPriceChanged: Boolean?
) {
    // The nullable flags count only when they are exactly true. Unavailability takes precedence,
    // so at most one banner shows even if both flags are true.
    if (isUnavailable == true) {
        WarningMessage(
            text = stringResource(R.string.lbl_some_items_unavailable)
        )
    } else {
        if (isPriceChanged == true) {
            WarningMessage(
                text = stringResource(R.string.lbl_item_price_changed)
            )
        }
    }
}

/**
 * Defaults to red with theme padding. The fill is the same color at 10% alpha, drawn inside a 1dp
 * border of the full color.
 */
@Composable
fun WarningMessage(
    text: String,
    color: Color = red,
    values: PaddingValues = PaddingValues(EvolvTheme.spacing.turtle)
) {
    Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))
    // Modifier order matters here: the horizontal padding stays outside the clipped, tinted box,
    // while the values padding is applied last, so it insets the icon and text inside the border.
    Row(
        modifier = Modifier
            .padding(horizontal = EvolvTheme.spacing.cat)
            .fillMaxWidth()
            .clip(EvolvTheme.shapes.mars)
            .background(color.copy(alpha = 0.1f))
            .border(1.dp, color, EvolvTheme.shapes.mars)
            .padding(values),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
    ) {
        // The message text doubles as the content description, so the icon is announced with the
        // same words.
        Icon(
            painter = painterResource(R.drawable.ic_error_outline),
            contentDescription = text,
            modifier = Modifier.size(EvolvTheme.iconSizes.rabbit),
            tint = color
        )
        Text(
            text = text,
            color = color,
            style = EvolvTheme.typography.label.xSmall
        )
    }
}

@Composable
fun ItemWarning(item: UiCartItem) {
    // Any status other than "MISSING" (orange) or "CHANGE" (red) renders nothing.
    when (item.status) {
        "MISSING" -> {
            ItemWarning(
                text = stringResource(R.string.lbl_missing_item),
                color = orange
            )
        }

        "CHANGE" -> {
            ItemWarning(
                text = stringResource(R.string.lbl_price_changed),
                color = red
            )
        }
    }
}


/**
 * Unlike WarningMessage, this draws no background, border or outer padding, and uses the smaller
 * bee spacing above the row and between the icon and text.
 */
@Composable
fun ItemWarning(
    text: String,
    color: Color
) {
    Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error_outline),
            contentDescription = text,
            modifier = Modifier.size(EvolvTheme.iconSizes.rabbit),
            tint = color
        )
        Text(
            text = text,
            color = color,
            style = EvolvTheme.typography.label.xSmall
        )
    }
}
