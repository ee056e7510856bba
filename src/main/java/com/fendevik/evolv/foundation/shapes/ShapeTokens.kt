/*
 * Corner radii in Dp for rounded shapes, plus one ready circular shape.
 */
package com.fendevik.evolv.foundation.shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ShapeTokens {
    val Mars: Dp = 6.dp

    val Earth: Dp = 8.dp

    val Venus: Dp = 10.dp

    val Neptune: Dp = 12.dp

    val Jupiter: Dp = 16.dp

    /**
     * CircleShape rounds every corner by 50 percent, giving a circle or pill.
     */
    val Sun: RoundedCornerShape = CircleShape
}
