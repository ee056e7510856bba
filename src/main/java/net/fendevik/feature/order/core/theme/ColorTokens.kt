/*
 * Exposes the theme's black and blue colours as read-only properties.
 */
@file:JvmName("ColorTokensKt")

package net.fendevik.feature.order.core.theme

import androidx.compose.ui.graphics.Color

val Black: Color get() = black

val Blue: Color get() = blue
