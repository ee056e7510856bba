/*
 * Draws a bottom-bar tab's tinted icon, optionally with a prime text image beneath it, inside a
 * centered Box.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.R

@Composable
fun BoxScope.NavigationIconContent(
    tab: BottomBarItem,
    tintColor: Color,
    showPrimeBadge: Boolean,
) {
    Box(contentAlignment = Alignment.Center) {
        // A decorative icon, fixed at 24dp and recolored with tintColor.
        Image(
            painter = painterResource(tab.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(tintColor)
        )

        // Shown only when both the tab's flag and the caller's flag are true.
        if (tab.hasPrimeBadge && showPrimeBadge) {
            // Aligned to the box's bottom center, then pushed 10dp lower so it sits below the
            // icon.
            Image(
                painter = painterResource(R.drawable.ic_fendevik_prime_text),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = 10.dp)
            )
        }
    }
}
