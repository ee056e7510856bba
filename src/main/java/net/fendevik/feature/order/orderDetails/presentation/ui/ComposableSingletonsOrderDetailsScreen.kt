/*
 * Holds top-level composable lambdas, each drawing one localized text label with fixed size,
 * weight and color. Because they are top-level values, each lambda is created once and reused.
 * Headings take a LazyItemScope receiver, answer and action labels take a RowScope receiver, and
 * one lambda draws nothing.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed

/**
 * List-item heading drawn at 14 sp, semibold and start-aligned, in the theme's primary content
 * color.
 */
val `deliverToLambda`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.lbl_deliver_to),
        color = EvolvTheme.primaryContentColor(),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start
    )
}
/**
 * Matches the deliver-to heading except that it uses the fixed black value, not a theme color.
 */
val `paymentMethodLambda`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.payment_method),
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start
    )
}
/**
 * Bold, with no textAlign set, so the Text default alignment applies.
 */
val `didYouGetOrderLambda`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.did_you_get_your_order),
        color = EvolvTheme.primaryContentColor(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
/**
 * Drawn at 16 sp in the theme accent color.
 */
val `yesGotItLambda`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.yes_got_it),
        color = EvolvTheme.colors.content.accent.default,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}
/**
 * Styled exactly like the yes label, so both answers look alike.
 */
val `noNotDeliveredLambda`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.no_not_delivered),
        color = EvolvTheme.colors.content.accent.default,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}
/**
 * No color is set, so Text uses the surrounding content color.
 */
val `cancelLambda`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}
/**
 * Uses getRed() instead of the accent color, unlike the other row labels.
 */
val `reorderLambda`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.lbl_reorder),
        color = getRed(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}
/**
 * Draws nothing, for a composable slot that must stay empty.
 */
val `emptyLambda`: @Composable () -> Unit = {
}
