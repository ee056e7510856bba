@file:JvmName("IndicationKt")

package com.fendevik.evolv.foundation.indication

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Unspecified color and radius let the ripple choose its own. Bounded clips it to the component.
 * Call only from composition.
 */
@Composable
fun indication(
    color: Color = Color.Unspecified,
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified
): Indication = ripple(bounded = bounded, radius = radius, color = color)
