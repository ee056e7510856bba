/*
 * Draws a full-width card on an 8%-alpha red background that invites the user to favourite an
 * order, and swaps between a not-yet-added and an added look with an animated transition. The
 * caller owns both flags and the click handler; this code only reads them and forwards taps.
 * isAdded chooses texts, colours and icon, while isFavourite decides whether the button accepts
 * taps.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.core.ui.SecondaryButton

/**
 * Stateless: a tap changes nothing here; the caller must update isAdded for the card to switch
 * looks.
 */
@Composable
fun AddOrderToFavouriteCart(
    isAdded: Boolean,
    isFavourite: Boolean,
    onFavouriteClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getRed().copy(0.08f))
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content lambda reads its own added value rather than isAdded, so while the
        // transition runs the outgoing and incoming layouts each render with the state they were
        // built for.
        AnimatedContent(
            targetState = isAdded
        ) { added ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The heading appears only in the not-added state, so the card gets shorter once
                // the order is added.
                if (!added) {
                    Text(
                        text = stringResource(R.string.lbl_enjoyed_order),
                        style = TextStyle(
                            color = black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        ),
                    )
                }
                Text(
                    text = if (added) stringResource(R.string.lbl_order_added_to_favourite) else stringResource(
                        R.string.lbl_add_order_to_fav
                    ),
                    style = TextStyle(
                        color = black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                    ),
                )
                // Colours are inverted between states: red background with white icon when added,
                // white background with red icon otherwise. Blocking follows isFavourite, not
                // added, so the two flags can disagree.
                SecondaryButton(
                    title = stringResource(R.string.lbl_favourite),
                    backgroundColor = if (added) getRed() else white,
                    iconRes = if (added) R.drawable.ic_favourite_order_white else R.drawable.ic_favourite_order,
                    iconTint = if (added) white else getRed(),
                    clickBlocked = isFavourite,
                    contentPadding = PaddingValues(start = 94.dp, top = 9.dp, end = 94.dp),
                    onClick = {
                        onFavouriteClicked()
                    }
                )
            }
        }
    }
}
