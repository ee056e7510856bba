/*
 * Draws a round white button with a red current-location icon and forwards each tap to the
 * caller's onClick. The bottom padding lifts the button by elevation so it clears whatever sits
 * below it on the map screen.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.Red

@Composable
fun CurrentLocationFab(
    elevation: Dp = 80.dp,
    fabSize: Dp = 56.dp,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = { onClick() },
        modifier = Modifier
            .padding(bottom = elevation)
            .size(fabSize),
        backgroundColor = Color.White,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_current_location),
                modifier = Modifier.size(35.dp),
                contentDescription = null,
                tint = Red
            )
        }
    )
}
