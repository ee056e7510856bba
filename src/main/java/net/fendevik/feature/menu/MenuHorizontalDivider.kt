/*
 * Draws a full-width, 5.dp divider in the theme's secondary surface colour.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuHorizontalDivider(modifier: Modifier = Modifier) {
    // padding() with no arguments adds no inset, so the divider spans whatever width the caller
    // gives it.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth()
            .padding(),
        thickness = 5.dp,
        color = EvolvTheme.colors.surface.secondary.default
    )
}
