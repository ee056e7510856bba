/*
 * Renders a driver contact card for order tracking. A header shows a label, the driver's name and
 * two round buttons that pass taps to caller-supplied callbacks. Below it, a toggle shows or hides
 * the vehicle details. The expand flag lives only inside NewDriverDetails through remember, so
 * callers can neither set nor observe it. CircleIconContainer is the shared round button used for
 * both contact actions.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.WidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.item.invoke
import net.fendevik.feature.order.core.theme.accent
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.purple
import net.fendevik.feature.order.core.theme.red

/**
 * Stateless toward the caller except for the two click callbacks; brand, plate and vehicle type
 * are only displayed, with brand falling back to a generic label when empty.
 */
@Composable
fun NewDriverDetails(
    driverName: String,
    brand: String,
    platNumber: String,
    isMotorcycle: Boolean,
    onWhatsAppClick: () -> Unit,
    onPhoneCallClick: () -> Unit,
) {

    // Starts false, so the card first appears collapsed. Remember keeps the value across
    // recompositions, and writing value recomposes every reader below.
    val isExpanded = remember {
        mutableStateOf(false)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The weight lets this column take all width the unweighted icon row leaves over. A
            // long name therefore wraps here instead of pushing the buttons out of the row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(weight = 3f)
            ) {
                Text(
                    text = stringResource(id = R.string.lbl_contact_your_driver),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = purple,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = driverName,
                    style = TextStyle(
                        color = black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CircleIconContainer(
                    iconRes = R.drawable.ic_whatsapp,
                    onClick = onWhatsAppClick
                )
                WidthSpacer(5, Modifier)
                CircleIconContainer(
                    iconRes = R.drawable.ic_phone,
                    onClick = onPhoneCallClick
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.clickable {
                // The whole row, label and arrow together, is the tap target. Each tap flips the
                // flag, so two taps return to the collapsed state.
                isExpanded.value = !isExpanded.value
            }
        ) {
            // Label and arrow both read the same flag, so they always switch together: collapsed
            // shows lbl_more with the down arrow, expanded shows lbl_less with the up arrow.
            Text(
                text = if (isExpanded.value) stringResource(id = R.string.lbl_less)
                else stringResource(id = R.string.lbl_more),
                style = TextStyle(
                    color = red,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                ),
            )
            Icon(
                painter = if (isExpanded.value) painterResource(id = R.drawable.ic_arrow_up)
                else painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "arrow icon",
                tint = red
            )
        }
        // The details are composed only while expanded, not just hidden, so they take no space in
        // the collapsed card.
        if (isExpanded.value) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Any value other than true for isMotorcycle shows the car icon.
                Image(
                    painter = if (isMotorcycle) painterResource(id = R.drawable.ic_motorcycle)
                    else painterResource(id = R.drawable.ic_car),
                    contentDescription = "vehicle icon",
                )
                // Sized 1dp wide and 44dp tall, the divider acts as a vertical separator, with
                // 12dp of padding on each side between the icon and the text.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .width(1.dp)
                        .height(44.dp),
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back only when brand is empty. For example, brand "" with isMotorcycle
                    // true shows lbl_motorcycle, while a non-empty brand, even blank spaces, is
                    // shown as given.
                    Text(
                        text = if (brand.isNotEmpty()) brand
                        else if (isMotorcycle)
                            stringResource(id = R.string.lbl_motorcycle)
                        else
                            stringResource(id = R.string.lbl_car),
                        style = TextStyle(
                            color = black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = platNumber,
                        style = TextStyle(
                            color = purple,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

/**
 * Round 40dp button with a thin accent outline and a 20dp centered icon. onClick defaults to a
 * no-op, so the button can be shown without an action.
 */
@Composable
fun CircleIconContainer(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit = {}
) {
    // Clip comes before clickable so the press ripple is drawn inside the circle rather than the
    // square bounds.
    Box(
        modifier = Modifier
            .border(
                width = .5.dp,
                color = accent,
                shape = CircleShape
            )
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
