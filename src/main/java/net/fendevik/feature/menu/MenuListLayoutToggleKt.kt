/*
 * Draws a full-width white header row with an "items" title on the left and a two-segment layout
 * toggle on the right. The selected segment index lives in a saveable int state from
 * createLayoutModeState. That state is read by SegmentedControls as selectedIndex and handed to
 * LayoutToggleSegments together with the caller's onMenuLayoutModeChanged callback.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.segmentedControls.SegmentedControls
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuListLayoutToggle(
    onMenuLayoutModeChanged: (Int) -> Unit,
) {
    // List order sets the segment indices: 0 is the small-item icon and 1 is the large-item icon.
    val items = listOf(
        R.drawable.ic_small_menu_item,
        R.drawable.ic_large_menu_item
    )
    // Keeps the selected index across recompositions instead of resetting it to 0 each time.
    val state = rememberSaveable { createLayoutModeState() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = EvolvTheme.spacing.cat,
                top = EvolvTheme.spacing.frog,
                end = EvolvTheme.spacing.cat,
                bottom = EvolvTheme.spacing.frog
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the toggle box, pushing the toggle to
        // the row's end.
        Text(
            text = stringResource(R.string.items),
            modifier = Modifier.weight(1f),
            color = EvolvTheme.primaryContentColor(),
            style = EvolvTheme.typography.heading.xSmall,
            textAlign = TextAlign.Start
        )
        Box(
            modifier = Modifier
                .background(EvolvTheme.colors.bg.primary.default)
                .padding(start = EvolvTheme.spacing.cat),
            contentAlignment = Alignment.TopStart
        ) {
            // The same state object is read here and passed to LayoutToggleSegments, so any write
            // to it there changes the highlighted segment.
            SegmentedControls(
                selectedIndex = state.intValue,
                modifier = Modifier,
                controls = {
                    LayoutToggleSegments(
                        icons = items,
                        selectedOption = state,
                        onMenuLayoutModeChanged,
                    ).SegmentedContent(this)
                }
            )
        }
    }
}

/**
 * Starts at index 0, the first icon in the toggle's list.
 */
internal fun createLayoutModeState() = mutableIntStateOf(0)
