/*
 * Wraps TooltipState.show so callers show the tooltip by invoking the action.
 */
package net.fendevik.feature.menu

import androidx.compose.material3.TooltipState

class TooltipShowAction(private val tooltipState: TooltipState) {
    suspend operator fun invoke() {
        tooltipState.show()
    }

}
