/*
 * Small Compose helpers: conditional composition, vertical spacers sized by a fraction or a Dp, a
 * vertical gradient brush, and dp values read from the current configuration and density.
 */
package net.fendevik.core.ui.extensions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * When visible is false, content is not composed at all, so it takes no space.
 */
@Composable
fun GoneUnless(visible: Boolean, content: @Composable () -> Unit) {
    if (visible) {
        content()
    }
}

@Composable
fun Space(weight: Float) {
    // Weight is passed to fillMaxHeight, so it is a fraction of the parent's maximum height; for
    // example, 0.25 fills a quarter.
    Spacer(modifier = Modifier.fillMaxHeight(weight))
}

@Composable
fun Space(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

fun getGradientBrush(colors: List<androidx.compose.ui.graphics.Color>, gradientHeight: Float): Brush {
    // A gradientHeight of 0 or less becomes 1, so the start and end points never coincide.
    val endY = gradientHeight.coerceAtLeast(1f) // Avoid zero-size
    return Brush.linearGradient(
        colors = colors,
        start = Offset(0f, 0f),
        end = Offset(0f, endY)
    )
}

/**
 * Both this and Int.toDp return a plain Float in dp rather than a Dp.
 */
@Composable
fun getScreenHeight() = LocalConfiguration.current.screenHeightDp.dp.value

@Composable
fun Int.toDp() = LocalDensity.current.run { this@toDp.toDp().value }
