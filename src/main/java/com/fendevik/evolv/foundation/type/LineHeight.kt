/*
 * Fifteen line heights in sp, 12 to 128, that text styles pair with a font size; a style's height
 * step need not match its size step.
 */
package com.fendevik.evolv.foundation.type

import androidx.compose.ui.unit.sp

internal object LineHeight {
    val H100 = 12.sp
    val H200 = 14.sp
    val H300 = 16.sp
    val H400 = 18.sp
    val H500 = 20.sp
    val H600 = 22.sp
    val H700 = 24.sp
    val H800 = 28.sp
    val H900 = 32.sp
    val H1000 = 36.sp
    val H1100 = 40.sp
    val H1200 = 44.sp
    val H1300 = 52.sp
    val H1400 = 64.sp
    val H1500 = 128.sp
}
