/*
 * Renders a clickable badge whose style follows a tooltip's visibility and that opens the tooltip
 * when tapped. Content reads tooltipState on each recomposition to pick visibleStyle or
 * hiddenStyle. The click launches show() in the supplied scope, because show() suspends and cannot
 * run directly in a click handler.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.clickable
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MenuItemTagContent(
    private val tooltipState: TooltipState,
    private val visibleStyle: BadgeProperties.Style,
    private val hiddenStyle: BadgeProperties.Style,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val label : String,
    private val size : BadgeProperties.Size,
    private val hierarchy : BadgeProperties.Hierarchy,
    private val leadingIcon: Painter?,
    private val trailingIcon: Painter?,
) {
    @Composable
    fun Content() {
        // Reading isVisible here lets the badge switch style as the tooltip appears and
        // disappears.
        val currentBadgeStyle = if (tooltipState.isVisible) {
            visibleStyle
        } else {
            hiddenStyle
        }
        // Keyed on scope and tooltipState, so the same lambda is reused across recompositions
        // until either one changes.
        val onClickTagBadge = remember(scope, tooltipState) {
            { scope.showTooltip(tooltipState) }
        }
        Badge(
            text = label,
            modifier = Modifier.clickable(enabled = enabled, onClick = onClickTagBadge),
            size = size,
            hierarchy = hierarchy,
            style = currentBadgeStyle,
            icon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }

    companion object {
        /**
         * The click handler returns at once, and the launched job runs as long as the scope
         * allows.
         */
        private fun CoroutineScope.showTooltip(tooltipState: TooltipState) {
            launch {
                tooltipState.show()
            }
        }
    }
}
