/*
 * Draws the Material 3 secondary underline beneath the selected subcategory tab, tinted with the
 * theme's selected border colour.
 */
package net.fendevik.feature.grocery

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun SubCategoryTabIndicator(
    tabIndex: Int,
    tabPositions: List<TabPosition>
) {
    with(TabRowDefaults) {
        // tabIndex must be a valid index into tabPositions, or the lookup throws
        // IndexOutOfBoundsException.
        SecondaryIndicator(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[tabIndex]),
            color = EvolvTheme.colors.border.selected
        )
    }

}
