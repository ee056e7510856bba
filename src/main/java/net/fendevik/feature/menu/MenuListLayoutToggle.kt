/*
 * Renders one segmented Control per icon resource inside the caller's row, with the selection held
 * in a MutableIntState that the caller owns. Each click writes the tapped index into that state,
 * then passes the same index to the layout-mode callback.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.components.segmentedControls.Control

class LayoutToggleSegments(
    private val icons: List<Int>,
    private val selectedOption: MutableIntState,
    private val onLayoutModeChanged: (Int) -> Unit
) {

    @Composable
    fun SegmentedContent(rowScope: RowScope) {
        with(rowScope) {
            for ((index, icon) in icons.withIndex()) {
                val painter = painterResource(id = icon)
                // Only the segment whose index equals the current state value is shown as
                // selected. The click lambda is remembered on the state, the index and the
                // callback, so it is not rebuilt on every recomposition.
                Control(
                    selected = index == selectedOption.intValue,
                    onClick = remember(selectedOption, index, onLayoutModeChanged) {
                        {
                            selectOption(index, onLayoutModeChanged, selectedOption)
                        }
                    },
                    icon = painter
                )
            }
        }
    }

    companion object {

        private fun selectOption(
            index: Int,
            onLayoutModeChanged: (Int) -> Unit,
            selectedOption: MutableIntState
        ) {
            selectedOption.intValue = index
            onLayoutModeChanged(index)
        }
    }
}
