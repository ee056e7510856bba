/*
 * Lists the hues a palette supplies: white and black default to Compose's Color.White and
 * Color.Black, and each of the fifteen other hues is a ColorGradients that a concrete subclass
 * must pass in.
 */
package com.fendevik.evolv.foundation.colorSystem.palette

import androidx.compose.ui.graphics.Color

abstract class ColorPalette(
    val white:Color = Color.White,
    val black:Color = Color.Black,
    val gray: ColorGradients,
    val grayAlpha: ColorGradients,
    val red: ColorGradients,
    val blue: ColorGradients,
    val indigo: ColorGradients,
    val purple: ColorGradients,
    val pink: ColorGradients,
    val lime: ColorGradients,
    val orange: ColorGradients,
    val brown: ColorGradients,
    val yellow: ColorGradients,
    val green: ColorGradients,
    val mint: ColorGradients,
    val teal: ColorGradients,
    val cyan: ColorGradients,
)
