package net.fendevik.feature.search.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The width of one horizontal tab: the screen width shared by the tabs, at most three of them.
 */
@Composable
fun getHorizontalTabWidth(tabCount: Int): Dp {
    // At most three tabs share the screen width
    val tabs = if (tabCount > 3) 3 else tabCount
    // With screenWidthDp 360, 2 tabs give 180 dp and 5 tabs are capped to give 120 dp.
    return LocalConfiguration.current.screenWidthDp.dp / tabs
}
