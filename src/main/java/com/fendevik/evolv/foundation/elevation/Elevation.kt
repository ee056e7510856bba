/*
 * Holds the five elevation levels as Dp values; any left out fall back to ElevationDefaults.
 */
package com.fendevik.evolv.foundation.elevation

import androidx.compose.ui.unit.Dp

class Elevation(
    val shadow10: Dp = ElevationDefaults.Shadow10,
    val shadow20: Dp = ElevationDefaults.Shadow20,
    val shadow30: Dp = ElevationDefaults.Shadow30,
    val shadow40: Dp = ElevationDefaults.Shadow40,
    val ultra: Dp = ElevationDefaults.Ultra,
)
