/*
 * Wraps composable tooltip content in a Box that adds vertical padding from the theme's spacing
 * scale and aligns it to the top start, so the content can be passed on as one composable
 * callable.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

class TooltipContentLambda(
    val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(vertical = EvolvTheme.spacing.frog),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
