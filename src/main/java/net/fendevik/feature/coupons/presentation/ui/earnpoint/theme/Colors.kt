/*
 * Holds the color constants for the earn-point UI. Each public Compose Color wraps a private ARGB
 * Long literal whose leading FF byte makes it fully opaque, so only the Color objects are visible
 * outside this file.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.theme

import androidx.compose.ui.graphics.Color

// Raw ARGB color values
private val ALFURSAN_COLOR_HEX = 0xFFE8F2ED
private val ALFURSAN_ICON_COLOR_HEX = 0xFF89D9B1
private val MOQAFAA_COLOR_HEX = 0xFFEEEDFF
private val MOQAFAA_ICON_COLOR_HEX = 0xFF7973CB
private val QITAF_COLOR_HEX = 0xFFF2E9FF
private val QITAF_ICON_COLOR_HEX = 0xFFAA84E0
private val ORANGE_HEX = 0xFFFF8300
private val LIGHT_NEUTRAL_4_HEX = 0xFFDDE1E6
private val LIGHT_NEUTRAL_2_HEX = 0xFFFCFCFC
private val RED_HEX = 0xFFFF0000

/**
 * Each prefix has a fill color here and an icon color below, so adding a prefix needs both
 * entries.
 */
val ALFURSAN_COLOR = Color(ALFURSAN_COLOR_HEX)
val MOQAFAA_COLOR = Color(MOQAFAA_COLOR_HEX)
val QITAF_COLOR = Color(QITAF_COLOR_HEX)

val ALFURSAN_ICON_COLOR = Color(ALFURSAN_ICON_COLOR_HEX)
val MOQAFAA_ICON_COLOR = Color(MOQAFAA_ICON_COLOR_HEX)
val QITAF_ICON_COLOR = Color(QITAF_ICON_COLOR_HEX)

val orange = Color(ORANGE_HEX)
val lightNeutral4 = Color(LIGHT_NEUTRAL_4_HEX)
val lightNeutral2 = Color(LIGHT_NEUTRAL_2_HEX)
val red = Color(RED_HEX)
