/*
 * Renders one label-and-amount row of an invoice summary as a Compose composable. The label sits
 * on the left, optionally followed by a prime icon and gradient text, and the amount is pushed to
 * the right edge by the outer SpaceBetween row. Feature flags injected through Koin choose how a
 * discount is drawn. When item discounts are enabled and a discount is given, the shared
 * SlashedPrice component is used. Otherwise an annotated Text colors either the discount or the
 * plain amount.
 */
package net.fendevik.feature.order.core.ui.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.R
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.core.theme.gray
import net.fendevik.feature.order.core.theme.pink
import net.fendevik.feature.order.core.theme.red
import net.fendevik.feature.order.core.theme.strikeThroughTextColor

import org.koin.compose.koinInject

/**
 * The amount and discount arrive as ready-formatted strings. A null discount selects the
 * plain-amount rendering in the fallback branch.
 */
@Composable
fun SummaryItem(
    label: String,
    amount: String,
    discount: String? = null,
    showPrime: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 14.sp,
    amountColor: Color = gray,
    discountColor: Color = red,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // The flags are resolved from the Koin container inside composition. They decide both whether
    // the prime text appears and which discount layout is used.
    val flags: FendevikFeatureFlags = koinInject()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This inner row keeps the label and its optional prime badge together on the left. The
        // outer row's SpaceBetween then places the amount block at the far right.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, fontSize = fontSize, fontWeight = fontWeight)

            if (showPrime) {
                addWidthSpacer(5, Modifier)
                // An Unspecified tint keeps the drawable's own colors. A null contentDescription
                // makes accessibility services skip the icon.
                Icon(
                    painter = painterResource(R.drawable.ic_fendevik_prime),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                Spacer(modifier = Modifier.width(4.dp))
                // The icon appears whenever showPrime is true, but this text label is added only
                // when the flag check compares equal to false.
                if (flags.isPrimeEnabled() == false) {
                    // The brush paints the glyphs with a top-to-bottom gradient from red to pink.
                    // Size and weight are fixed here and ignore the fontSize and fontWeight
                    // parameters.
                    Text(
                        text = stringResource(net.fendevik.feature.order.R.string.prime),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = TextStyle(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    red,
                                    pink,
                                ),
                            )
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        // This branch needs both the flag and a non-null discount. In every other case, including
        // a discount given while the flag is off, the fallback row is used. Here the text styles
        // come from the theme, so amountColor, discountColor, fontSize and fontWeight have no
        // effect.
        if (flags.isItemDiscountEnabled() == true && discount != null) {
            val theme = EvolvTheme
            SlashedPrice(
                originalPrice = amount,
                newPrice = discount,
                orientation = Orientation.Horizontal,
                originalPriceStyle =
                    theme.typography.paragraph.small.regular.copy(
                        color = theme.primaryContentColor,
                    ),
                newPriceStyle =
                    theme.typography.paragraph.small.emphasized.copy(
                        color = theme.colors.content.accent.default,
                    ),
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (discount != null) {
                        buildAnnotatedString {
                            // Original amount, crossed out by a line through its vertical middle
                            Text(
                                text = amount,
                                modifier = Modifier.drawWithContent {
                                    // Drawing the content first lets the line paint over the
                                    // glyphs instead of under them.
                                    drawContent()
                                    // The one-dp stroke is converted to pixels for the current
                                    // screen density.
                                    val strikeThroughLineWidth = 1.dp.toPx()
                                    // The line sits at the vertical midpoint. For example, a
                                    // 20px-tall text gives a line at y = 10.
                                    val lineY = size.height / 2

                                    drawLine(
                                        color = discountColor,
                                        start = Offset(0f, lineY),
                                        end = Offset(size.width, lineY),
                                        strokeWidth = strikeThroughLineWidth
                                    )
                                },
                                color = strikeThroughTextColor,
                                fontSize = 14.sp,
                            )
                            // The discount is red only when it exactly equals the localized
                            // free-delivery string. Any other discount, such as a price, uses
                            // amountColor.
                            withStyle(
                                SpanStyle(
                                    color = if (discount == stringResource(net.fendevik.feature.order.R.string.free_delivery)) red else amountColor,
                                )
                            ) {
                                append(" ")
                                append(discount)
                            }
                        }
                    } else {
                        // Without a discount, the amount is a single span in amountColor.
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = amountColor,
                                )
                            ) {
                                append(amount)
                            }
                        }
                    },
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
