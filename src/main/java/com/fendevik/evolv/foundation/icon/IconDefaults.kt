/*
 * Default icon sizes used by IconSize, from 32 dp down to 12 dp.
 */
package com.fendevik.evolv.foundation.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object IconDefaults {
    val Deer: Dp = 32.dp

    val Fox: Dp = 24.dp

    val Rabbit: Dp = 20.dp

    val Cat: Dp = 16.dp

    val Ant: Dp = 12.dp
}
