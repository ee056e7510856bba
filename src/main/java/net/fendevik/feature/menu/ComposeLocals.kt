/*
 * Provides a composition local whose default, used when no provider is in scope, comes from
 * isTooltipEnabled, which returns false.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

fun isTooltipEnabled(): Boolean = false

val LocalMenuItemTag: ProvidableCompositionLocal<Boolean> = compositionLocalOf(defaultFactory = { isTooltipEnabled() })
