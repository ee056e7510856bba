/*
 * Draws a 45dp bordered card for a payment method. The left side shows the selected method's icon
 * and display name, or a choose-method prompt when no method is given. The right side depends on
 * `isReadOnly`. When false it shows a tappable "change" label with an arrow that calls `onClick`.
 * When true it shows one status pill, chosen from the timed-out and canceled flags, with the paid
 * label as the fallback. The composable is stateless: the caller owns the selection and decides
 * what a tap does.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.PaymentColors.ColorBeige
import net.fendevik.core.payment.PaymentColors.ColorBlue
import net.fendevik.core.payment.PaymentColors.ColorGreen
import net.fendevik.core.payment.PaymentColors.ColorPink
import net.fendevik.core.payment.PaymentColors.ColorRed
import net.fendevik.core.payment.PaymentColors.ColorShadow
import net.fendevik.core.payment.R
import net.fendevik.core.payment.common.utils.PaymentUtils

/**
 * `onClick` is wired up only when `isReadOnly` is false, and `isCanceled` and `isTimedOut` are
 * read only when it is true, so each flag matters in one mode only.
 */
@Composable
fun PaymentMethodsContainerV2(
    modifier: Modifier = Modifier,
    method: SelectedPaymentMethod?,
    isReadOnly: Boolean = false,
    isCanceled: Boolean = false,
    isTimedOut: Boolean = false,
    onClick: () -> Unit,
) {

    // Both Rows are children of this one Box and are aligned on their own, one to the start and
    // one to the end, rather than laid out side by side in a single row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp)
            .border(0.5.dp, ColorBeige, RoundedCornerShape(10.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        // Read during composition because `PaymentUtils.getDisplayName` takes a Context, and
        // `LocalContext` can only be read inside a composable.
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
        ) {

            // With a method present this gap sits before the icon; with a null method the two
            // spacers together leave a 20dp gap before the prompt text.
            Spacer(modifier = Modifier.width(10.dp))
            // The icon is drawn only for a non-null method; `getIconRes` turns the method's name
            // into a drawable id for `painterResource`.
            method?.let {
                Image(
                    painter = painterResource(id = PaymentUtils.getIconRes(method.name)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(30.dp)
                        .width(30.dp)
                        .align(Alignment.CenterVertically)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = method?.let {
                    // The label is built from the method's name and `last4`; when `method` is null
                    // the elvis operator falls back to the choose-method string.
                    PaymentUtils.getDisplayName(
                        method.name,
                        method.last4,
                        context
                    )
                } ?: stringResource(id = R.string.lbl_choose_payment_method),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = ColorBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
        // Editable mode: the clickable modifier covers the whole end Row, so the tap target
        // includes the label, the arrow and the trailing 20dp spacer.
        if (!isReadOnly) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        onClick = onClick
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = (stringResource(id = R.string.change)),
                    color = ColorRed,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Tinted with the same red as the "change" text so the label and arrow match.
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(16.dp),
                    colorFilter = ColorFilter.tint(color = ColorRed)
                )
                // The 20dp end gap here is wider than the 10dp gap used in read-only mode.
                Spacer(modifier = Modifier.width(20.dp))
            }
        } else {
            // Read-only mode: this Row has no click handler, so taps on the status pill do
            // nothing.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Branch order sets precedence. With `isTimedOut = true` and `isCanceled = true`,
                // the timed-out pill wins. With both false, the paid pill is shown, even when
                // `method` is null.
                when {
                    isTimedOut -> {
                        Text(
                            text = stringResource(R.string.lbl_timed_out),
                            modifier = Modifier
                                .background(
                                    color = ColorPink.copy(alpha = 0.1f),
                                    shape = RoundedCornerShape(15.dp)
                                )
                                .padding(
                                    start = 12.dp,
                                    top = 2.dp,
                                    end = 12.dp,
                                    bottom = 2.dp
                                ),
                            color = ColorPink,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // Uses the same pill styling as the timed-out branch; only the string resource
                    // differs.
                    isCanceled -> {
                        Text(
                            text = stringResource(id = R.string.canceled),
                            modifier = Modifier
                                .background(
                                    color = ColorPink.copy(alpha = 0.1f),
                                    shape = RoundedCornerShape(15.dp)
                                )
                                .padding(
                                    start = 12.dp,
                                    top = 2.dp,
                                    end = 12.dp,
                                    bottom = 2.dp
                                ),
                            color = ColorPink,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                        )
                    }

                    else -> {
                        // The fallback pill uses `ColorShadow` as its background and `ColorGreen`
                        // text, unlike the pink tint of the two other statuses.
                        Text(
                            text = stringResource(R.string.lbl_paid),
                            modifier = Modifier
                                .background(
                                    color = ColorShadow,
                                    shape = RoundedCornerShape(15.dp)
                                )
                                .padding(
                                    start = 12.dp,
                                    top = 2.dp,
                                    end = 12.dp,
                                    bottom = 2.dp
                                ),
                            color = ColorGreen,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // Keeps the status pill 10dp away from the card's end border.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }
}
