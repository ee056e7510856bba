/*
 * Draws a loading placeholder: a lazy grid with a fixed number of columns, filled with identical
 * skeleton tiles. Each tile is a 120 dp image box above two text bars. shimmerForeground paints
 * all three with an animated LightGray gradient whose end point sweeps diagonally. Each call of
 * shimmerForeground remembers its own infinite transition, so every box runs a separate animation.
 * The bar heights follow font sizes from the theme.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * GridCells.Fixed needs a positive columns value; the defaults give 18 tiles in 6 rows of 3.
 */
@Composable
fun GroceryItemShimmerGrid(
    columns: Int = 3,
    itemCount: Int = 18
) {
    LazyVerticalGrid(
        modifier = Modifier.statusBarsPadding(),
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(EvolvTheme.spacing.turtle),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant)
    ) {
        // Inside apply the receiver is Unit, so the labelled this@LazyVerticalGrid is needed to
        // reach the grid scope.
        Unit.apply {
            // Every one of the itemCount entries renders the same shimmer tile, and the index is
            // ignored.
            this@LazyVerticalGrid.items(
                itemCount,
                itemContent = { GroceryItemShimmer() }
            )
        }
    }
}

@Composable
fun GroceryItemShimmer() {
    // Padding comes before width, so the tinted background covers only the 120 dp area and not the
    // outer padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(EvolvTheme.spacing.bee)
            .width(120.dp)
            .background(
                color = EvolvTheme.colors.surface.disabled.copy(alpha = 0.3f),
                shape = EvolvTheme.shapes.neptune
            )
    ) {
        // The clip comes before the shimmer, so the gradient follows the rounded shape instead of
        // the square 120 dp bounds.
        Box(
            modifier = Modifier
                .border(0.5.dp, EvolvTheme.colors.border.default, EvolvTheme.shapes.neptune)
                .clip(EvolvTheme.shapes.neptune)
                .size(120.dp)
                .shimmerForeground()
        )
        // The font size's sp number is reused as dp, for example 14 sp becomes a 14 dp bar, so
        // system font scaling does not change it.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(EvolvTheme.typography.paragraph.small.emphasized.fontSize.value.dp)
                .clip(EvolvTheme.shapes.neptune)
                .shimmerForeground()
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(EvolvTheme.typography.label.xSmall.fontSize.value.dp)
                .clip(EvolvTheme.shapes.neptune)
                .shimmerForeground()
        )
    }
}

@Composable
fun Modifier.shimmerForeground(): Modifier {
    // The alpha steps 0.6, 0.2, 0.6 put a lighter band in the middle of the gradient.
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    )

    val transition = rememberInfiniteTransition()
    // RepeatMode.Reverse runs -1000 to 1000 px in 2000 ms and then back again, so a full cycle
    // takes 4 seconds.
    val translateAnim by transition.animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The gradient runs from the origin to (t, t), so the band moves along the diagonal and flips
    // direction when t turns negative.
    return this.background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnim, y = translateAnim)
        ),
        shape = EvolvTheme.shapes.neptune
    )
}
