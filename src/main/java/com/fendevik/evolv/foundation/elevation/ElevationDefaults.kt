/*
 * Default elevation levels used by Elevation, rising from 2 dp to 48 dp.
 */
package com.fendevik.evolv.foundation.elevation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ElevationDefaults {
    val Shadow10: Dp = 2.dp

    val Shadow20: Dp = 4.dp

    val Shadow30: Dp = 8.dp

    val Shadow40: Dp = 12.dp

    val Ultra: Dp = 48.dp
}
