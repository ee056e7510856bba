/*
 * Draws the home screen's tab row in one of two layouts chosen by isExpanded. Expanded tabs are
 * bordered horizontal pills with a 32 dp icon beside the name. Collapsed tabs stack a 52 dp icon
 * over the name, with a separate selection shape drawn under them. VerticalTabs picks the sizes
 * and spacing, hands each tab to HomeTab, and reports clicks upward through onTabSelected instead
 * of keeping selection state itself. Selection styling reads each tab's own isSelected flag, while
 * the indicator is placed from selectedIndex, so callers must keep the two consistent.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

/**
 * Lays out every item in tabItems in one row and overlays the selection indicator; the caller owns
 * which tab is selected and updates it from the OnVerticalTabSelected callback.
 */
@Composable
internal fun VerticalTabs(
    unselectedColor: Color,
    selectedColor: Color,
    modifier: Modifier = Modifier,
    onTabSelected: (OnVerticalTabSelected) -> Unit,
    tabItems: List<UiVerticalTab>,
    isExpanded: Boolean,
    selectedTab: UiVerticalTab,
    selectedIndex: Int,
    collapsedWidth: Float,
    expandedWidth: Float,
    ) {


    // The collapsed layout reuses largeTabWidth as its height, giving room for the tall
    // icon-over-title tabs.
    val tabHeight = if (isExpanded) {
        TabLayoutUtils.tabBarHeight
    } else {
        TabLayoutUtils.largeTabWidth
    }

    // Expanded pills get a fixed frog gap between them; collapsed tabs spread evenly across the
    // row.
    val arrangement = if (isExpanded) {
        Arrangement.spacedBy(EvolvTheme.spacing.frog)
    } else {
        Arrangement.SpaceEvenly
    }

    // In the collapsed state everything sits at the bottom, so the row and the indicator share the
    // same baseline.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(tabHeight)
            .background(Color.Transparent),
        contentAlignment = if (isExpanded) Alignment.Center else Alignment.BottomCenter
    ) {
        // zIndex(1f) keeps the tabs drawn above SelectedHomeTab, which is declared later and would
        // otherwise cover them.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .zIndex(1f)
                .padding(
                    start = EvolvTheme.spacing.cat,
                    end = EvolvTheme.spacing.cat
                ),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keying by tab.id keeps each tab's remembered state, such as its click interaction
            // source, attached to the same tab when the list is reordered.
            tabItems.forEach { tab ->
                key(tab.id) {
                    // Each tab takes an equal weighted share of the row; its selected look comes
                    // from tab.isSelected, not from selectedIndex.
                    HomeTab(
                        modifier = Modifier.weight(1f),
                        unselectedColor = unselectedColor,
                        width = if (isExpanded) expandedWidth else collapsedWidth,
                        isHorizontal = isExpanded,
                        tab = tab,
                        isSelected = tab.isSelected,
                        onClick = {
                            onTabSelected(OnVerticalTabSelected(tab))
                        }
                    )
                }
            }
        }

        // Always uses collapsedWidth, since the indicator only appears in the collapsed layout.
        SelectedHomeTab(
            modifier = Modifier.align(Alignment.BottomCenter),
            isExpanded = isExpanded,
            tab = selectedTab,
            width = collapsedWidth,
            color = selectedColor,
            count = tabItems.size,
            index = selectedIndex
        )
    }
}

/**
 * Wraps one tab in a centred box of the given width and picks the pill or the stacked content from
 * isHorizontal.
 */
@Composable
fun HomeTab(
    modifier: Modifier = Modifier,
    unselectedColor: Color,
    tab: UiVerticalTab,
    width: Float,
    isHorizontal: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .wrapContentHeight()
            .width(width.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isHorizontal) {
            HorizontalTabContent(
                isSelected = isSelected,
                onClick = { onClick() },
                labelContent = { TabLabelContent(tab) },
                leadingContent = { TabLeadingContent(tab) }
            )
        } else {
            VerticalTabContent(
                onClick = { onClick() },
                bottomContent = { TabTitleColored(tab, isSelected, unselectedColor) },
                topContent = { TabTrailingContent(tab) }
            )
        }
    }
}

/**
 * With isExpanded true nothing is composed, so the expanded layout has no separate indicator and
 * relies on the pill border instead.
 */
@Composable
fun SelectedHomeTab(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    tab: UiVerticalTab,
    color: Color,
    width: Float,
    index: Int,
    count: Int,

    ) {
    // The selection indicator is only drawn in the collapsed (vertical) layout
    if (!isExpanded)
        // The selected index and the tab count go in as TabInfo, which the shape uses for its
        // alignment. Height is smallTabWidth, matching the collapsed tab content.
        SelectedVerticalTabShape(
            modifier = modifier.fillMaxWidth(),
            fillColor = EvolvTheme.colors.surface.primary.default,
            borderColor = color,
            width = width.dp,
            cornerRadius = EvolvTheme.spacing.turtle,
            height = TabLayoutUtils.smallTabWidth,
            endPadding = EvolvTheme.spacing.cat,
            alignment = TabInfo(index, count),
            content = SelectedVerticalTabShapeLambda.content,
        )
}

/**
 * Clip comes before background and border so the white fill and outline follow the neptune shape.
 */
@Composable
fun HorizontalTabContent(
    isSelected: Boolean,
    onClick: () -> Unit,
    labelContent: @Composable () -> Unit,
    leadingContent: @Composable () -> Unit
) {
    // The border is always applied. Unselected pills get zero width and a transparent brush, so
    // switching selection changes only the border's look.
    Row(
        modifier = Modifier
            .height(TabLayoutUtils.tabIndicatorHeight)
            .fillMaxWidth()
            .clip(EvolvTheme.shapes.neptune)
            .background(Color.White)
            .border(
                width = if (isSelected) 1.5.dp else 0.dp,
                brush = if (isSelected) HomeBrushes.primaryGradient else HomeBrushes.transparentGradient,
                shape = EvolvTheme.shapes.neptune
            )
            .clickable { onClick() }
            .padding(
                all = EvolvTheme.spacing.bee
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent()
        Spacer(Modifier.width(EvolvTheme.spacing.ant))
        labelContent()
    }
}

/**
 * The collapsed tab's clickable column uses no ripple, leaving the separate indicator as the only
 * selection feedback.
 */
@Composable
fun VerticalTabContent(
    onClick: () -> Unit,
    bottomContent: @Composable () -> Unit,
    topContent: @Composable () -> Unit
) {
    // Remembered so the same interaction source survives recomposition instead of being replaced
    // on every frame.
    val interactionSource = remember { MutableInteractionSource() }

    // Clipping before clickable bounds the touch area to the rounded turtle-radius shape.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(EvolvTheme.spacing.turtle))
            .height(TabLayoutUtils.smallTabWidth)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        topContent()
        Spacer(Modifier.height(EvolvTheme.spacing.ant))
        bottomContent()
    }
}

@Composable
fun VerticalTabImage(
    url: String,
    size: Float
) {
    // The size is given in plain dp floats, so callers pass 32f or 52f rather than Dp values.
    FendevikRemoteImage(
        modifier = Modifier.size(size.dp),
        imageUrl = url
    )
}

/**
 * Plays a bundled Lottie asset instead of a remote image; the composition stays null until the
 * asset has loaded.
 */
@Composable
fun VerticalTabAnimatedIcon(size: Float) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("noon_tab_animation.json")
    )
    val animatable = rememberLottieAnimatable()

    // isSelected is fixed to true, so the icon is treated as selected whatever the tab's actual
    // state.
    LottieTabIcon(
        isSelected = true,
        composition = composition,
        animatable = animatable,
        modifier = Modifier.size(size.dp)
    )
}

@Composable
fun VerticalTabTitle(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = EvolvTheme.colors.content.primary.default
) {
    // Single line with ellipsis, filling the width so the centred alignment spans the whole tab.
    Text(
        text = text,
        style = EvolvTheme.typography.label.small,
        textAlign = TextAlign.Center,
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.fillMaxWidth()
    )
}

@Composable
fun VerticalTabIcon(
    tab: UiVerticalTab,
    size: Float,
) {
    // Only the NOON tab type gets the animated icon; every other type loads the image at
    // tab.imageUrl.
    when (tab.verticalTabType) {
        VerticalTabType.NOON -> VerticalTabAnimatedIcon(size)
        else -> VerticalTabImage(tab.imageUrl, size)
    }
}

/*
 * The tab slots and brushes below stand here because their compiled forms (TabLabelContent.java,
 * TabLeadingContent.java, TabTitleColored.java, TabTrailingContent.java, HomeBrushes.java) call
 * Compose functions by names Java cannot spell.
 */

/** The expanded tab's label: the tab name. */
@Composable
private fun TabLabelContent(tab: UiVerticalTab) {
    VerticalTabTitle(text = tab.name)
}

/** The expanded tab's leading icon, 32 dp. */
@Composable
private fun TabLeadingContent(tab: UiVerticalTab) {
    VerticalTabIcon(tab, 32f)
}

/** The collapsed tab's title, in the primary colour when selected and unselectedColor otherwise. */
@Composable
private fun TabTitleColored(tab: UiVerticalTab, isSelected: Boolean, unselectedColor: Color) {
    VerticalTabTitle(
        text = tab.name,
        color = if (!isSelected) unselectedColor else EvolvTheme.colors.content.primary.default,
    )
}

/** The collapsed tab's icon, 52 dp. */
@Composable
private fun TabTrailingContent(tab: UiVerticalTab) {
    VerticalTabIcon(tab, 52f)
}

/** The selected expanded tab's border gradient, its transparent counterpart and the tab colours. */
internal object HomeBrushes {
    /**
     * Both border states are linear gradients, so the border modifier can take a Brush in either
     * case.
     */
    val primaryGradient: Brush = Brush.linearGradient(listOf(Color(0xFFFE3B1F), Color(0xFFFFB501)))
    val transparentGradient: Brush = Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
    /**
     * Three fixed colours kept alongside the border brushes.
     */
    val tabColors: List<Color> = listOf(Color(0xFFFFD5D1), Color(0xFFFFF5D9), Color(0xFFFFF7E5))
}
