/*
 * Draws a loading placeholder for a plan card whose bars are painted with a moving gradient.
 * BaseShimmer runs the animation and passes a new diagonal brush, rebuilt as the animated value
 * changes, to the composable it is given. PrimePlanShimmer lays out a white card whose header bars
 * change with isExpanded, then has PrimePlanShimmerContent fill the body for the same state. Each
 * bar is a clipped Spacer that fills itself with the shared brush.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun BaseShimmer(shimmerType: @Composable (Brush) -> Unit) {
    // The matching outer stops leave a dimmer band in the middle, and that band sweeps across as
    // the gradient end moves.
    val colors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f),
    )
    val infiniteTransition = rememberInfiniteTransition()
    // The same number is both the tween length in milliseconds and the target offset in pixels, so
    // the gradient end travels 1000 px each second.
    val durationMillis = 1000
    // Reverse makes the value run from 0 to 1000 and back to 0, so the band sweeps forward and
    // then returns instead of jumping back to the start.
    val animatedValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = durationMillis.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // Offsets are in each bar's own drawing coordinates. At a value of 500 the gradient runs from
    // (0,0) to (500,500), with the dim stop at (250,250).
    shimmerType(
        Brush.linearGradient(
            colors = colors,
            start = Offset.Zero,
            end = Offset(animatedValue, animatedValue),
        ),
    )
}

@Composable
fun PrimePlanShimmer(
    brush: Brush,
    isExpanded: Boolean,
) {
    // The shadow comes before the background, so it is drawn beneath the white card. The padding
    // comes last, so the white fill also covers the padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 15.dp,
                ambientColor = PrimeColors.translucent,
                spotColor = PrimeColors.overlay,
            )
            .background(
                color = PrimeColors.white,
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before drawBehind, so the brush stays inside a pill shape: 10 dp corners
            // on a 20 dp height round both ends fully.
            Spacer(
                modifier = Modifier
                    .height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(.4f)
                    .drawBehind {
                        drawLongBar(brush, this)
                    },
            )
            // A Row gives later children only the width left over, so the fractions below apply to
            // what remains after the 40% bar. When collapsed, 0.4 of the remaining 60% gives a bar
            // about 24% of the row's width.
            if (isExpanded) {
                Row(
                    modifier = Modifier.padding(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .fillMaxWidth(.2f)
                            .drawBehind {
                                drawShortBar(brush, this)
                            },
                    )
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(.4f)
                            .drawBehind {
                                drawMediumBar(brush, this)
                            },
                    )
                }
            }
        }
        val transition = Modifier.fillMaxWidth()
        // The lambda parameter shadows the outer flag, so while the animation runs, the outgoing
        // and incoming bodies each render with their own state.
        AnimatedContent(
            targetState = isExpanded,
            modifier = transition,
            label = "",
        ) { isExpanded ->
            with(PrimePlanShimmerContent(brush)) { shimmer(isExpanded) }
        }
    }
}

/**
 * Fills the whole bar area; the rounded outline comes from the caller's clip, not from this
 * function.
 */
private fun drawLongBar(brush: Brush, drawScope: DrawScope) = drawScope.run {
    drawRect(brush = brush)
}

private fun drawMediumBar(brush: Brush, drawScope: DrawScope) = drawScope.run {
    drawRect(brush = brush)
}

private fun drawShortBar(brush: Brush, drawScope: DrawScope) = drawScope.run {
    drawRect(brush = brush)
}
