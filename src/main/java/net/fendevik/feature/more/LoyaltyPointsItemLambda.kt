/*
 * Defines lazy-list item content that draws a single side-menu row with the loyalty points icon
 * over the menu-item gradient background.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.theme.FendevikGradient

/**
 * The row's title comes from the fendevik_more string, and its subtitle uses baseColor with a
 * one-dp border.
 */
val LoyaltyPointsItemLambda: @Composable LazyItemScope.() -> Unit = {
    MoreSideMenuItem(
        modifier = Modifier.background(FendevikGradient.menuItem),
        title = stringResource(R.string.fendevik_more),
        icon = R.drawable.ic_loyalty_points,
        subtitleColor = baseColor,
        borderWidth = 1.dp,
        onClick = {},
    )
}
