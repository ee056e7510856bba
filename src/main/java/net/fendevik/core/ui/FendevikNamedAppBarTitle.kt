/*
 * Lays out an app bar title row in one of two modes chosen by isCentered. Centered mode centers
 * the title and optional subtitle, uses the small heading style, shifts the row 8dp toward the
 * start and leaves out the icon. Start mode aligns to the start, uses the medium heading style and
 * shows the icon when one is given. The class is itself a composable function, so callers build it
 * and invoke it at once.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class FendevikNamedAppBarTitle(
    private val isCentered: Boolean,
    private val title: String,
    private val subtitle: String?,
    private val icon: ImageVector?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The offset is applied after the horizontal padding and moves only where the row is
        // drawn, not its measured width, so the centered content shifts 8dp while the bar's layout
        // stays the same.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = EvolvTheme.spacing.frog)
                // centered content is shifted 8dp to the start
                .offset((if (isCentered) (-8).dp else 0.dp), 0.dp),
            horizontalArrangement = if (isCentered) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                textAlign = if (isCentered) TextAlign.Center else TextAlign.Left,
                style = if (isCentered)
                    EvolvTheme.typography.heading.small else
                    EvolvTheme.typography.heading.medium
            )

            // The subtitle sits 4dp after the title in the same row and always uses the same style
            // as the title, so both change size together when the mode changes.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 4.dp),
                    textAlign = if (isCentered) TextAlign.Center else TextAlign.Left,
                    style = if (isCentered)
                        EvolvTheme.typography.heading.small else
                        EvolvTheme.typography.heading.medium
                )
            }

            if (icon != null) {
                // Even when an icon is given, it is left out in centered mode. In start mode it
                // goes in a fixed 76 by 24dp box 12dp after the text, whatever the vector's own
                // proportions.
                if (!isCentered) {
                    Image(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(width = 76.dp, height = 24.dp),
                        imageVector = icon,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
