/*
 * Draws a white header bar with a centered "choose location" title and a tappable cancel icon that
 * calls the caller's onDismiss lambda. The Row gives the title all the width the icon leaves, and
 * the icon sits at the end. The title's start padding offsets the icon's width so the text lands
 * near the middle of the whole bar. Beyond the remembered interaction source for the icon's
 * ripple, no state is kept.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.LightNeutral4

@Composable
internal fun MapHeader(onDismiss: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 52.dp start padding roughly balances the icon's 56.dp footprint (20.dp plus
            // 18.dp on each side), so the centered text sits near the middle of the full row
            // rather than of the space left of the icon.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 52.dp),
                text = stringResource(R.string.choose_location),
                color = DarkNeutral1,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Padding comes before clickable, so the 18.dp stays outside the touch target and only
            // the 20.dp icon responds, while the unbounded 25.dp ripple spreads past it. The
            // interaction source is remembered so it survives recomposition.
            Icon(
                painter = painterResource(id = net.fendevik.core.ui.R.drawable.ic_cancel),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 25.dp),
                    ) { onDismiss.invoke() }
                    .size(20.dp),
                tint = LightNeutral4,
            )
        }
    }
}
