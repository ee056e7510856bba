/*
 * Renders a full-screen error state for the order feature: a tinted illustration, a title, a
 * centered message and, optionally, a retry button. The outer Box fills the space with the given
 * background and centers a full-width Column, so the whole stack sits in the middle of the screen.
 * The retry button passes clicks to the caller's onTryAgain lambda, and no state is held here.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.core.location.presentation.theme.GreyText as greyText
import net.fendevik.core.location.presentation.theme.LightNeutral2 as lightNeutral2
import net.fendevik.core.location.presentation.theme.LightNeutral4 as lightNeutral4
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.gray

/**
 * Only the two message strings are required. With the defaults, the button still shows, but
 * pressing it does nothing because onTryAgain is an empty lambda.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    showRetryButton: Boolean = true,
    titleErrorMassage: String,
    backgroundColor: Color = lightNeutral2,
    errorMassage: String,
    onTryAgain: () -> Unit = { },
) {

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the image, so the texts
            // carry the meaning. The tint repaints the drawable in lightNeutral4 whatever its own
            // colors.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(195.dp)
                    .padding(horizontal = 45.dp),
                painter = painterResource(id = R.drawable.ic_orders_error),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = lightNeutral4),
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = titleErrorMassage,
                color = gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only this text gets side padding and centered alignment, so a long message wraps
            // 20dp inside each edge with every line centered.
            Text(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .align(Alignment.CenterHorizontally),
                text = errorMassage,
                color = greyText,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(37.dp))

            // When the button is hidden, the 37dp spacer above still stays, leaving empty space
            // under the message.
            if (showRetryButton) {
                BasePrimaryButton(
                    label = stringResource(net.fendevik.core.ui.R.string.lbl_try_again),
                    onClick = { onTryAgain() },
                )
            }
        }
    }
}
