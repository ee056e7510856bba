/*
 * Draws a horizontally scrollable row of sub-category tabs with a custom indicator, and lays a
 * thin shadowed divider over the bottom edge of the same box. The row keeps no selection state of
 * its own. The caller's selectedIndex drives both the tab row and the indicator, and the selection
 * callback is handed straight to the tab content.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UIGroceryCategory

@Composable
fun SubCategoryTabs(
    modifier: Modifier = Modifier,
    subCategoryList: List<UISubCategory>,
    onSubCategorySelected: (Int) -> Unit,
    selectedIndex: Int
) {
    Box(contentAlignment = Alignment.TopStart) {
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.fillMaxWidth(),
            containerColor = EvolvTheme.colors.bg.primary.default,
            edgePadding = EvolvTheme.spacing.koala,
            indicator = { tabPositions -> SubCategoryTabIndicator(selectedIndex, tabPositions) },
            tabs = {
                SubCategoryTabsContent(
                    subCategoryList,
                    selectedIndex,
                    onSubCategorySelected
                ).invoke(currentComposer, 0)
            }
        )

        // Box children overlap, so aligning to the bottom centre draws the divider over the tab
        // row's lower edge instead of below it.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .shadow(1.dp),
            color = EvolvTheme.colors.border.default
        )
    }
}
