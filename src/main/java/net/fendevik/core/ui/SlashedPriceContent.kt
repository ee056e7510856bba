/*
 * Draws three elements in order: the original price with a line through it, a gap of the theme's
 * bee spacing, and the new price. No Row or Column is created here, so the caller's layout places
 * the elements and `orientation` only chooses which axis the gap spans.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation

/** The body of SlashedPrice: the original price struck through, then the new price. */
@Composable
internal fun SlashedPriceContent(
    originalPriceStyle: TextStyle,
    orientation: Orientation,
    newPrice: String,
    newPriceStyle: TextStyle,
    originalPrice: String,
) {
    Text(text = originalPrice, style = originalPriceStyle, textDecoration = TextDecoration.LineThrough)
    // Match the orientation to the parent layout. A width-only Spacer in a column, or a
    // height-only one in a row, leaves no visible gap between the prices.
    when (orientation) {
        Orientation.Horizontal -> Spacer(Modifier.width(EvolvTheme.spacing.bee))
        Orientation.Vertical -> Spacer(Modifier.height(EvolvTheme.spacing.bee))
    }
    Text(text = newPrice, style = newPriceStyle)
}
