/*
 * Wraps couponPath as a Compose Shape, building a generic outline path for each requested size
 * from the Float corner radius and cutout padding fixed at construction; layout direction and
 * density are unused.
 */
package com.fendevik.evolv.components.coupon

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class CouponShape(
    private val cornerRadius: Float, private val cutoutPadding: Float
) : Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        return Outline.Generic(
            path = couponPath(
                size = size, cornerRadius = cornerRadius, padding = cutoutPadding
            )
        )
    }
}
