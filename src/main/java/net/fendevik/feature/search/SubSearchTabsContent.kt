/*
 * Renders one segmented button per sub tab of the given search tab and turns a click into an
 * OnSubTabClicked event carrying both the parent tab and the clicked sub tab. Selection is read
 * from each sub tab's isSelected and not kept here, so the highlight moves only when the caller
 * passes updated tabs.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

class SubSearchTabsContent internal constructor(private val onTabSelected: (OnSubTabClicked) -> Unit,
    private val tabs: UiSearchTab) {
  @Composable
  fun SingleChoiceSegmentedButtonRowScope.renderTabs() {
    // Buttons follow subTabs order, and an empty list leaves the row empty. Transparent zero-width
    // borders leave only the container colors to mark selection.
    tabs.subTabs.forEach { tab ->
      SegmentedButton(
        selected = tab.isSelected,
        onClick = { selectTab(tab) },
        shape = CircleShape,
        modifier = Modifier.padding(EvolvTheme.spacing.ant),
        colors = SegmentedButtonDefaults.colors(
          activeContainerColor = EvolvTheme.colors.surface.tertiary,
          activeContentColor = EvolvTheme.colors.content.accent.default,
          inactiveContainerColor = Color.Transparent,
          inactiveContentColor = EvolvTheme.colors.content.secondary.default,
        ),
        border = SegmentedButtonDefaults.borderStroke(color = Color.Transparent, width = 0.dp),
        icon = { SubSearchTabsComposables.lambda1.invoke(currentComposer, 0) },
        label = { TabLabelComposable(tab) },
      )
    }
  }

  /**
   * Pairs the sub tab with its parent tab so the handler knows which tab owns it.
   */
  private fun selectTab(tab: UiSearchSubTab) {
    onTabSelected(OnSubTabClicked(tabs, tab))
  }
}

/**
 * A sub tab's label: its Arabic name in a right-to-left layout, its English name otherwise.
 */
@Composable
internal fun TabLabelComposable(tab: UiSearchSubTab) {
    // maxLines keeps a long name to a single line.
    Text(
        text = if (LocalLayoutDirection.current == LayoutDirection.Rtl) tab.nameAr else tab.nameEn,
        style = EvolvTheme.typography.label.small,
        maxLines = 1,
    )
}
