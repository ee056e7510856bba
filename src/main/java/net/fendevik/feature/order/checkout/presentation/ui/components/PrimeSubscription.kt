/*
 * Draws a full-width green banner with two sections side by side. The left section shows an icon,
 * then the saved amount set into a string resource, then two labels, the last one painted with a
 * gradient. The right section is the only tap target and calls onClick. Weights 6 and 3 give the
 * left section two thirds of the width and the right section one third. Nothing is kept between
 * recompositions, so each pass rebuilds the banner from savedAmount.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.WidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.item.invoke
import net.fendevik.feature.order.core.theme.green
import net.fendevik.feature.order.core.theme.primeGradientEnd
import net.fendevik.feature.order.core.theme.red

/**
 * savedAmount goes into the format string resource exactly as passed in, so any currency
 * formatting must already be done by the caller.
 */
@Composable
fun PrimeSubscription(
    savedAmount: String,
    onClick: () -> Unit
) {
    // Top alignment keeps both sections lined up at the top edge when the left texts, which have
    // no line limit, wrap and grow taller than the right section.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(green),
        verticalAlignment = Alignment.Top
    ) {
        // The weights total 9f, so on a 360dp-wide banner this section gets 240dp and the right
        // section gets 120dp.
        Row(
            modifier = Modifier.weight(6f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours, and a null contentDescription
            // means screen readers skip the icon.
            Icon(
                painter = painterResource(id = net.fendevik.core.ui.R.drawable.ic_fendevik_prime),
                contentDescription = null,
                tint = Color.Unspecified
            )
            WidthSpacer(4.dp, Modifier)
            Text(
                text = stringResource(id = R.string.lbl_none_prime_saving, savedAmount),
                color = red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            WidthSpacer(4.dp, Modifier)
            Text(
                text = stringResource(id = R.string.lbl_none_prime_with),
                color = red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            WidthSpacer(4.dp, Modifier)
            // The brush in the TextStyle paints the glyphs with a gradient from red at the top to
            // primeGradientEnd at the bottom, and no plain color is set on this text.
            Text(
                text = stringResource(id = R.string.prime),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            red,
                            primeGradientEnd
                        )
                    )
                )
            )
        }
        // Only this right section is clickable, so taps on the icon or texts in the left section
        // do nothing.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .weight(3f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One line with an ellipsis cuts the label short instead of letting it wrap in the
            // narrower section.
            Text(
                text = stringResource(id = R.string.subscribe_now),
                color = red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            WidthSpacer(5.dp, Modifier)
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                tint = red
            )
        }
    }
}
