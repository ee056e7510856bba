/*
 * Renders two previews of the tab components inside EvolvTheme. Each keeps one remembered selected
 * index and draws four tabs, Tab 0 to Tab 3, from a repeat loop. A tab is marked selected when its
 * index equals that state, and clicking it writes its index back, which recomposes the preview and
 * moves the selection.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.R
import com.fendevik.evolv.components.horizontalTab.HorizontalTabRow
import com.fendevik.evolv.components.horizontalTab.TabItem
import com.fendevik.evolv.components.pillTab.PillTab
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview(showBackground = true)
@Composable
fun PillTabPreview() {
    // Starts at 0, so the first pill begins selected; remember keeps the value across
    // recompositions, which the click handlers rely on.
    var selectedTab by remember { mutableIntStateOf(0) }
    EvolvTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EvolvTheme.colors.bg.primary.default),
            contentAlignment = Alignment.TopStart
        ) {
            // The align modifier overrides the Box's TopStart content alignment for this child
            // only.
            Row(
                modifier = Modifier
                    .align(Alignment.Center) // Align the Row in the center of the Box
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Each lambda captures its own index, so clicking Tab 2 sets selectedTab to 2 and
                // only that pill gets selected = true on the next composition.
                repeat(4) { index ->
                    PillTab(
                        text = "Tab $index",
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        icon = painterResource(id = R.drawable.ic_plus)
                    )
                }
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun HorizontalTabPreview() {
    // Starts at 1, so the tab that begins selected is also the one carrying the badge.
    var selectedTab by remember { mutableIntStateOf(1) }
    EvolvTheme {
        Column(
            modifier = Modifier.padding(top = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gets the same selectedTab value that the items below compare against, so the row and
            // its items read one piece of state.
            HorizontalTabRow(
                modifier = Modifier
                    .fillMaxWidth(),
                selectedTab = selectedTab,
            ) {

                repeat(4) { index ->
                    TabItem(
                        text = "Tab $index",
                        badge = if (index == 1) "Test" else null,
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        icon = painterResource(id = R.drawable.ic_plus)
                    )
                }
            }
        }
    }
}
