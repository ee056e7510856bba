/*
 * Draws a row of text tabs, one per CouponTab, and underlines the tab whose own isSelected flag is
 * set. A click only passes that tab back through onTabClick; the row never changes the selection
 * itself, so the caller has to supply a new list.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.coupons.presentation.data.CouponTab

@Composable
fun TextTabRow(
    tabsList: List<CouponTab>,
    onTabClick: (CouponTab) -> Unit
) {
    // Takes the first tab whose isSelected is true, so when several tabs are flagged only the
    // earliest one is shown as active.
    val activeIndex = tabsList.indexOf(tabsList.firstOrNull { it.isSelected })

    // The indicator is a 2 dp bar in the selected-border colour, placed under the measured
    // position of the active tab.
    TabRow(
        selectedTabIndex = activeIndex,
        modifier = Modifier,
        containerColor = EvolvTheme.colors.surface.primary.default,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[activeIndex])
                    .height(2.dp)
                    .background(EvolvTheme.colors.border.selected)
            )
        },
    ) {
        // Remembering each tab's click lambda, keyed on the callback and the tab, keeps the same
        // instance across recompositions until either of them changes.
        tabsList.forEachIndexed { tabIndex, tabData ->
            Tab(
                selected = activeIndex == tabIndex,
                onClick = remember(onTabClick, tabData) { { onTabClick(tabData) } },
                text = {
                    Text(text = tabData.couponName,
                        color = EvolvTheme.colors.content.primary.default,
                        maxLines = 1,
                        style = EvolvTheme.typography.label.medium.copy(fontSize = 14.sp))
                },
                selectedContentColor = EvolvTheme.colors.content.primary.default,
                unselectedContentColor = EvolvTheme.colors.content.tertiary.default,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
