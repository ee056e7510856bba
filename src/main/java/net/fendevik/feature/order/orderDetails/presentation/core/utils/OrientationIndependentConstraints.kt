/*
 * Restates Compose constraints along a main and a cross axis, so one layout routine can measure
 * both rows and columns.
 */
package net.fendevik.feature.order.orderDetails.presentation.core.utils

import androidx.compose.ui.unit.Constraints

internal data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int
) {
    /**
     * Horizontal puts width on the main axis and height on the cross axis; any other orientation
     * swaps them, so minWidth 10 becomes crossAxisMin 10.
     */
    constructor(c: Constraints, orientation: LayoutOrientation) : this(
        if (orientation == LayoutOrientation.Horizontal) c.minWidth else c.minHeight,
        if (orientation == LayoutOrientation.Horizontal) c.maxWidth else c.maxHeight,
        if (orientation == LayoutOrientation.Horizontal) c.minHeight else c.minWidth,
        if (orientation == LayoutOrientation.Horizontal) c.maxHeight else c.maxWidth
    )
}
