@file:JvmName("ThemeColorsKt")

package net.fendevik.feature.order.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The colours read during composition; red follows the founding-day / leap rule of [Red].

@Composable
fun getRed(): Color = Red

@Composable
fun getBlack(): Color = black

@Composable
fun getBlue(): Color = blue

@Composable
fun getGreen(): Color = green

@Composable
fun getPink(): Color = pink

@Composable
fun getPurple(): Color = purple

@Composable
fun getTeal(): Color = teal

@Composable
fun getYellow(): Color = yellow
