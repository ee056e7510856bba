/*
 * Shows a modal loading dialog that back press and outside taps cannot close, and draws a row of
 * three bouncing dots. Loading hosts LoadingContent inside a Dialog. LoadingAnimation keeps one
 * Animatable per dot, runs ProgressAnimationEffect on each with its index as delayUnit, and lifts
 * each dot by its progress times the bounce height. LoadingWithColorBits maps a packed colour Long
 * onto Loading.
 */
package net.fendevik.core.ui.loading

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.LoadingContent
import net.fendevik.core.ui.ProgressAnimationEffect

@Composable
fun Loading(
    color: Color = EvolvTheme.colors.content.accent.default
) {
    // Disable dismissing Dialog on back press or outside
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        // LoadingContent(color) builds an object whose content composable is invoked here as the
        // dialog body.
        LoadingContent(color = color).content()
    }
}

@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier,
    dotSize: Dp = EvolvTheme.iconSizes.ant,
    color: Color = EvolvTheme.colors.content.accent.default,
    spacing: Dp = EvolvTheme.spacing.bird,
    bounce: Dp = EvolvTheme.spacing.bird
) {
    // Each Animatable is remembered on its own so its progress survives recomposition, and
    // starting at 0f leaves every dot resting on the top line until its effect runs.
    val dotAnimations = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )

    dotAnimations.forEachIndexed { index, progressAnimation ->
        LaunchedEffect(progressAnimation) {
            ProgressAnimationEffect(
                delayUnit = index,
                progress = progressAnimation
            )
        }
    }
    // Reading value during composition makes this function recompose as the animations advance, so
    // the offsets stay current.
    val bouncesOffsets = dotAnimations.map { it.value }
    val bouncePx = with(LocalDensity.current) { bounce.toPx() }

    // translationY does not change layout, so with top alignment the row keeps dotSize height
    // while dots rise above it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        bouncesOffsets.forEach { offset ->
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .graphicsLayer {
                        // Negative translation moves a dot up: progress 0.5 with bounce 8dp at
                        // density 2 gives bouncePx 16, so the dot rises 8px.
                        translationY = -offset * bouncePx
                    }
                    .background(
                        color = color,
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Loading as this package's Java files (compiled Compose form) call it: the colour's bits as a
 * Long (Java cannot spell the JVM name Loading-Iv8Zu3U). Bit 1 of the default mask keeps the
 * default colour.
 */
@JvmName("Loading_Iv8Zu3U")
@Composable
fun LoadingWithColorBits(color: Long = 0L) {
    // 0L keeps Loading's default theme colour, and any other value is reinterpreted bit for bit as
    // Color's packed ULong.
    if (color == 0L) Loading() else Loading(color = Color(color.toULong()))
}
