/*
 * Defines the picker's type styles: a font family built from three bundled font resources, plus a
 * Material Typography that overrides only the body1 style.
 */
package com.solsano.countrycodepicker.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.solsano.countrycodepicker.R

/**
 * Each resource is registered under one weight, so text requesting light, normal or bold gets the
 * matching file.
 */
val Avenir = FontFamily(
    Font(R.font.avenir_light, FontWeight.Light),
    Font(R.font.avenir_regular, FontWeight.Normal),
    Font(R.font.avenir_heavy, FontWeight.Bold),
)
// Set of Material typography styles to start with
val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)
