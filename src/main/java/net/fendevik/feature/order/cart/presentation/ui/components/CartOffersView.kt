/*
 * Shows a cart message with a progress bar, picked by the cart offer state. The two "not reached"
 * states show the remaining amount in their text and fill the bar from their amount. The two
 * reached states fill the bar fully. A null state draws nothing. CartProgress animates the bar
 * toward each new target and switches its color once the target reaches 1.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.UICartOffers

/**
 * The when is the expression body, so every branch must be handled, and the null branch makes the
 * call emit no UI at all.
 */
@Composable
fun CartOffersView(offers: UICartOffers?) =
    when (offers) {
        is UICartOffers.FreeDeliveryNotReached -> {
            CartProgress(
                text = stringResource(
                    id = R.string.free_delivery_message,
                    offers.remainingAmount,
                ),
                amount = offers.amount,
            )
        }

        is UICartOffers.MinimumOrderNotReached -> {
            CartProgress(
                text = stringResource(
                    id = R.string.minimum_order_message,
                    offers.remainingAmount,
                ),
                amount = offers.amount,
            )
        }

        // Passing 1f fills the bar completely, and because it is not below 1, CartProgress uses
        // the positive color.
        UICartOffers.EligibleForFreeDelivery -> CartProgress(
            text = stringResource(R.string.you_are_eligible_for_free_delivery),
            amount = 1f,
        )

        UICartOffers.ReadyToOrder -> CartProgress(
            text = stringResource(R.string.you_are_ready_to_order),
            amount = 1f,
        )

        // Nothing is emitted for null, so no padding or spacer takes up room.
        null -> Unit
    }

@Composable
fun CartProgress(text: String, amount: Float) {
    // The animated value starts from the last shown fill and moves to each new amount over 1000
    // ms, e.g. from 0.4 to 1 when the cart crosses a threshold.
    val animatedProgress by animateFloatAsState(
        targetValue = amount,
        animationSpec = tween(
            durationMillis = 1000,
        ),
    )

    Column(
        modifier = Modifier.padding(
            horizontal = EvolvTheme.spacing.cat,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = text,
            color = EvolvTheme.primaryContentColor(),
            style = EvolvTheme.typography.label.small,
        )

        Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))

        val trackColor = EvolvTheme.colors.bg.secondary.default

        // The color tests the target amount, not the animated value, so it turns positive at once
        // while the fill is still moving toward 1; a value such as 0.75 keeps the warning tone.
        val color = if (amount < 1) {
            EvolvTheme.colors.ref.warning._30
        } else {
            EvolvTheme.colors.surface.positive.default
        }

        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    shape = EvolvTheme.shapes.sun,
                ),
            progress = animatedProgress,
            color = color,
            backgroundColor = trackColor,
        )
    }
}
