/*
 * Draws a full-screen retry view: an icon, an alert title, a message and a primary button that
 * runs the optional callback.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.components.foundation.Text
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

/**
 * When onClick is null, the button is still shown, but tapping it does nothing.
 */
@Composable
fun TryAgainScreen(
    onClick: (() -> Unit)? = null
) {
    // Centers the children both ways on a white background. The 70dp top padding shifts the
    // centered block slightly downward.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PrimeColors.white)
            .padding(top = 70.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image reuses the ALERT string as its content description for accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_try_again),
            contentDescription = stringResource(id = R.string.ALERT)
        )
        Text(
            text = stringResource(id = R.string.ALERT),
            modifier = Modifier.padding(10.dp),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        // The message is center-aligned, so it stays centered when it wraps onto several lines.
        Text(
            text = stringResource(id = R.string.msg_try_again),
            modifier = Modifier.padding(bottom = 20.dp),
            color = PrimeColors.mist, fontSize = 14.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )

        // This adds 15dp to the message's 20dp bottom padding, giving 35dp above the button.
        Spacer(
            modifier = Modifier
                .height(15.dp)
        )
        PrimaryButton(
            text = stringResource(id = R.string.lbl_try_again)
        ) {
            onClick?.invoke()
        }
    }
}
