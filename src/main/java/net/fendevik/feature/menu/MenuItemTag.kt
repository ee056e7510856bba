/*
 * Provides a menu-item badge wrapped in a persistent rich tooltip, and a modifier that paints a
 * fading scroll thumb over a lazy list. ItemTag resolves its nullable options and builds
 * MenuItemTagContent, which TagInfoTooltip uses as the anchor. verticalScrollbar animates opacity
 * and visible indices during composition, and drawScrollbarThumb reads those states at draw time.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Passing null for size, hierarchy or either style gives the same value as the default, because
 * each is resolved again with ?: below.
 */
@Composable
fun ItemTag(
    badgeText: String,
    size: BadgeProperties.Size? = BadgeProperties.Size.Medium,
    hierarchy: BadgeProperties.Hierarchy? = BadgeProperties.Hierarchy.Primary,
    visibleStyle: BadgeProperties.Style? = BadgeProperties.Style.Blue,
    hiddenStyle: BadgeProperties.Style? = BadgeProperties.Style.Blue,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isVisible: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {
    // The same state is handed to both TooltipBox and MenuItemTagContent, so both act on one
    // tooltip.
    val tooltipState = rememberTooltipState(isPersistent = true)
    val coroutineScope = rememberCoroutineScope()

    // isVisible becomes the tooltip's enabled flag; the caller's content goes into the popup,
    // while the badge is the anchor.
    TagInfoTooltip(
        enabled = isVisible,
        state = tooltipState,
        content = content,
        tooltipContent = {
            MenuItemTagContent(
                tooltipState = tooltipState,
                visibleStyle = visibleStyle ?: BadgeProperties.Style.Blue,
                hiddenStyle = hiddenStyle ?: BadgeProperties.Style.Blue,
                enabled = enabled,
                scope = coroutineScope,
                label = badgeText,
                size = size ?: BadgeProperties.Size.Medium,
                hierarchy = hierarchy ?: BadgeProperties.Hierarchy.Primary,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon
            ).Content()
        }
    )
}

/**
 * When enabled is false, the rich tooltip is built with unlimitedHeight = true.
 */
@Composable
fun TagInfoTooltip(
    state: TooltipState,
    enabled: Boolean,
    content: (@Composable () -> Unit)? = null,
    tooltipContent: @Composable () -> Unit
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(12.dp),
        tooltip = {
            TagInfoRichTooltip(
                unlimitedHeight = !enabled,
                content = content
            )
        },
        state = state
    ) {
        tooltipContent()
    }
}

/**
 * Declared on Modifier.Companion, so it is called as Modifier.verticalScrollbar(state) and starts
 * a new chain. Reading isScrollInProgress and layoutInfo here recomposes the caller as the list
 * scrolls.
 */
@Composable
fun Modifier.Companion.verticalScrollbar(
    state: LazyListState
): Modifier {
    val thickness = 2.5.dp
    val scrollbarColor = EvolvTheme.colors.ref.neutral._30
    // Fades in to 0.7 within 150 ms when scrolling starts and out to 0 over 1000 ms after it
    // stops.
    val alpha = animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 0.7f else 0f,
        animationSpec = tween(if (state.isScrollInProgress) 150 else 1000)
    )
    // The spring makes the thumb glide between indices instead of jumping; an empty viewport
    // targets 0.
    val firstVisibleIndex = animateFloatAsState(
        targetValue = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index?.toFloat() ?: 0f,
        animationSpec = spring(
            stiffness = Spring.StiffnessMediumLow
        )
    )

    val lastVisibleIndex = animateFloatAsState(
        targetValue = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.toFloat() ?: 0f,
        animationSpec = spring(
            stiffness = Spring.StiffnessMediumLow
        )
    )
    return drawWithContent {
        drawScrollbarThumb(
            state = state,
            color = scrollbarColor,
            thickness = thickness,
            alpha = alpha,
            firstIndex = firstVisibleIndex,
            lastIndex = lastVisibleIndex,
            drawScope = this
        )
    }
}

/**
 * The thumb spans the first to the last visible index as fractions of totalItemsCount, scaled to
 * the height. Example: 20 items, indices 5 to 9 and 800 px give ratios 0.25 and 0.5, so the thumb
 * runs from y 200 to 400.
 */
fun drawScrollbarThumb(
    state: LazyListState,
    color: Color,
    thickness: Dp,
    alpha: State<Float>,
    firstIndex: State<Float>,
    lastIndex: State<Float>,
    drawScope: ContentDrawScope
) {
    drawScope.drawContent()
    val totalItems = state.layoutInfo.totalItemsCount
    // No items would mean dividing by zero; at zero alpha there is nothing to see.
    if (totalItems > 0 && alpha.value > 0f) {
        val startRatio = firstIndex.value / totalItems
        // Adding 1 counts the last visible item's whole slot.
        val endRatio = (lastIndex.value + 1) / totalItems
        val barYStart = startRatio * drawScope.size.height
        val barYEnd = endRatio * drawScope.size.height
        val barHeight = barYEnd - barYStart
        val barXStart = drawScope.size.width - with(drawScope) { thickness.toPx() }

        drawScope.drawRect(
            color = color,
            topLeft = Offset(barXStart, barYStart),
            size = Size(with(drawScope) { thickness.toPx() }, barHeight),
            alpha = alpha.value
        )
    }
}
