/*
 * Draws a full-width 5 dp horizontal rule in the theme's default secondary surface colour.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun GroceryHorizontalDivider() {
    // padding() with no arguments adds no inset, so the rule runs edge to edge.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(),
        thickness = 5.dp,
        color = EvolvTheme.colors.surface.secondary.default,
    )
}
