@file:JvmName("SurfaceKt")

package com.fendevik.evolv.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Draws a container: a shadow of [elevation] pixels, an optional [border] and a [backgroundColor]
 * fill, all in [shape], and clips what follows to the shape.
 */
fun Modifier.surface(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    elevation: Float,
): Modifier = this
    .graphicsLayer(shadowElevation = elevation, shape = shape, clip = false)
    .then(if (border != null) Modifier.border(border, shape) else Modifier)
    .background(color = backgroundColor, shape = shape)
    .clip(shape)
