/*
 * Supplies the styling values for horizontal tabs: spacing, text styles, sizes, shapes and colors.
 * Most values are @Composable getters that read EvolvTheme on every access, so they must be read
 * inside composition and follow the active theme. BadgeShape and the 2.dp indicator height are
 * fixed. contentColor picks one of the two content colors from Colors by selection state.
 */
package com.fendevik.evolv.components.horizontalTab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.shapes.ShapeTokens
import com.fendevik.evolv.foundation.theme.EvolvTheme

object HorizontalTabsProperties {

    val EdgePadding: Dp
        @Composable get() = EvolvTheme.spacing.non
    val TabLabelTextStyle: TextStyle
        @Composable get() = EvolvTheme.typography.label.medium
    val TabIconSize: Dp
        @Composable get() = EvolvTheme.iconSizes.rabbit
    val TabItemSpacing: Dp
        @Composable get() = EvolvTheme.spacing.butterfly
    val TabContentPadding: PaddingValues
        @Composable get() = PaddingValues(
            start = EvolvTheme.spacing.bird,
            top = EvolvTheme.spacing.cat,
            end = EvolvTheme.spacing.bird,
            bottom = EvolvTheme.spacing.koala
        )
    val TabIndicatorShape: CornerBasedShape
        @Composable get() = EvolvTheme.shapes.sun
    val TabIndicatorHeight: Dp
        @Composable get() = 2.dp
    val BadgeTextStyle: TextStyle
        @Composable get() = EvolvTheme.typography.label.xSmall
    val BadgeHorizontalPadding: Dp
        @Composable get() = EvolvTheme.spacing.butterfly
    /**
     * Built once when the object initializes, not per composition. Corners run top-start, top-end,
     * bottom-end, bottom-start, so the bottom-start corner stays square.
     */
    internal val BadgeShape =
        RoundedCornerShape(ShapeTokens.Mars, ShapeTokens.Jupiter, ShapeTokens.Jupiter, 0.dp)

    /**
     * The internal constructor means code outside this module can only obtain instances through
     * Colors.
     */
    class    TabRowColors internal constructor(
        val containerColor: Color,
        val contentColor: Color,
        val unSelectedContentColor: Color,
        val indicatorColor: Color,
        val badgeLabelColor: Color,
        val badgeContainerColor: Brush
    )

    /**
     * Each read builds a new TabRowColors. The badge gradient uses two fixed colors and does not
     * change with the theme.
     */
    val Colors: TabRowColors
        @Composable get() = TabRowColors(
            containerColor = Color.Unspecified,
            contentColor = EvolvTheme.colors.content.primary.default,
            unSelectedContentColor = EvolvTheme.colors.content.tertiary.default,
            indicatorColor = EvolvTheme.colors.border.selected,
            badgeLabelColor = EvolvTheme.colors.content.onColor,
            badgeContainerColor = Brush.linearGradient(listOf(Color(0xFFB658FF), Color(0xFF4200FF)))
        )

    @Composable
    internal fun contentColor(selected: Boolean): Color {
        // Selected tabs get the primary content color and all others the tertiary one.
        return if (selected) Colors.contentColor else Colors.unSelectedContentColor
    }
}
