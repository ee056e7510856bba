/*
 * Fixed scale of fourteen font sizes in sp, from 12 to 96, that the typography styles take their
 * text sizes from.
 */
package com.fendevik.evolv.foundation.type

import androidx.compose.ui.unit.sp

internal object FontSize {
    val S100 = 12.sp
    val S200 = 14.sp
    val S300 = 16.sp
    val S400 = 18.sp
    val S500 = 20.sp
    val S600 = 22.sp
    val S700 = 24.sp
    val S800 = 28.sp
    val S900 = 32.sp
    val S1000 = 36.sp
    val S1100 = 40.sp
    val S1200 = 44.sp
    val S1300 = 52.sp
    val S1400 = 96.sp
}
