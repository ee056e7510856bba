/*
 * Shows a themed rich tooltip around optional content, capped at 200 dp wide and, unless
 * unlimitedHeight is set, 180 dp tall.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * As a TooltipScope extension it must be called from a tooltip's content slot; the opt-in covers
 * the experimental Material 3 tooltip APIs used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScope.TagInfoRichTooltip(
    content: (@Composable () -> Unit)?,
    unlimitedHeight: Boolean,
) {
    // With null content nothing is emitted at all.
    content?.let {
        // heightIn is added only when unlimitedHeight is false; otherwise the height follows the
        // content.
        RichTooltip(
            modifier =
                Modifier
                    .widthIn(max = 200.dp)
                    .then(if (!unlimitedHeight) Modifier.heightIn(max = 180.dp) else Modifier),
            text = { it() },
            caretShape = TooltipDefaults.caretShape(DpSize(width = 37.dp, height = 13.dp)),
            shape = EvolvTheme.shapes.earth,
            colors =
                TooltipDefaults.richTooltipColors(
                    containerColor = EvolvTheme.colors.bg.primary.default,
                ),
            tonalElevation = 8.dp,
            shadowElevation = 8.dp,
        )
    }
}
