/*
 * Holds five icon sizes as Dp; each omitted argument takes its IconDefaults value.
 */
package com.fendevik.evolv.foundation.icon

import androidx.compose.ui.unit.Dp

class IconSize(
    val deer: Dp = IconDefaults.Deer,
    val fox: Dp = IconDefaults.Fox,
    val rabbit: Dp = IconDefaults.Rabbit,
    val cat: Dp = IconDefaults.Cat,
    val ant: Dp = IconDefaults.Ant
)
