/*
 * Draws the sub tab bar for the selected search tab as a pill-shaped, full-width segmented row.
 * Its buttons come from SubSearchTabsContent, and clicks reach onEvent as OnSubTabClicked.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun SubSearchTabs(
  selectedTab: UiSearchTab,
  onEvent: (OnSubTabClicked) -> Unit,
) {
  // with makes renderTabs, an extension declared inside SubSearchTabsContent, callable in the
  // row's content lambda; a new instance is built on each recomposition.
  with(SubSearchTabsContent(onEvent, selectedTab)) {
    // The 57 dp height includes the vertical padding, and the background is drawn inside the
    // padding and clipped to the circle shape.
    SingleChoiceSegmentedButtonRow(
      modifier = Modifier
        .height(57.dp)
        .padding(
          horizontal = EvolvTheme.spacing.cat,
          vertical = EvolvTheme.spacing.frog,
        )
        .fillMaxWidth()
        .clip(CircleShape)
        .background(EvolvTheme.colors.bg.secondary.default),
      content = { renderTabs() }
    )
  }
}
