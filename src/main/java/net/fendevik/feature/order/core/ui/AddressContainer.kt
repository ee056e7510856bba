/*
 * Renders an address card: a white, yellow-bordered box with a tinted icon, an optional name line
 * and up to two lines of address. Only when onClick is given does it also show a red "go to
 * location" label with a location icon at the right edge. The whole box is clickable either way.
 * Without a handler a tap does nothing, and the ripple colour switches between the theme white and
 * the default. The Box layers its children, so the location row is drawn on top of the content row
 * at the end side.
 */
package net.fendevik.feature.order.core.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.red
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.core.theme.yellow

/**
 * iconRes must be a drawable resource id. address falls back to a sample street when the caller
 * omits it. Passing onClick both enables the tap action and shows the location hint.
 */
@Composable
fun AddressContainer(
    name: String,
    address: String = "100 Sample Street, Example City",
    @DrawableRes iconRes: Int,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = yellow,
                shape = RoundedCornerShape(8.dp)
            )
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    color = if (onClick == null) white else Color.Unspecified
                ),
                onClick = { onClick?.invoke() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Because fillMaxSize comes after the padding, this row spans the box minus 12 dp on each
        // side and 7 dp top and bottom, with its children centred vertically.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 7.dp)
                .align(Alignment.CenterStart)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription marks this 18 by 18 dp icon as decorative for
            // accessibility services.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .height(18.dp)
                    .width(18.dp)
                    .align(Alignment.CenterVertically),
                tint = black
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A blank name, whether empty or only spaces, hides the name line so the address
                // sits alone beside the icon.
                if (name.isNotBlank()) {
                    Text(
                        text = name,
                        color = black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500
                    )
                }
                // The address is capped at two lines; lines past the second are dropped without an
                // ellipsis.
                Text(
                    text = address,
                    color = black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300,
                    overflow = TextOverflow.Visible,
                    maxLines = 2
                )
            }
        }
        // The location hint appears only for clickable cards. As a later child of the Box, it is
        // drawn over the content row at the end edge.
        if (onClick != null) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.lbl_go_to_location),
                    style = TextStyle(
                        color = red,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp
                    )
                )
                // This icon comes from the location module's resources, not from this feature's R.
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = net.fendevik.core.location.R.drawable.ic_current_location),
                    contentDescription = null,
                    tint = red
                )
            }
        }
    }
}
