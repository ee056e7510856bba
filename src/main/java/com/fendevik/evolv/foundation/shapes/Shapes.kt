/*
 * Holds six corner-based shapes, defaulting to ShapeDefaults; typing them as CornerBasedShape lets
 * callers pass cut-corner shapes as well.
 */
package com.fendevik.evolv.foundation.shapes

import androidx.compose.foundation.shape.CornerBasedShape

class Shapes(
    val mars: CornerBasedShape = ShapeDefaults.Mars,
    val earth: CornerBasedShape = ShapeDefaults.Earth,
    val venus: CornerBasedShape = ShapeDefaults.Venus,
    val neptune: CornerBasedShape = ShapeDefaults.Neptune,
    val jupiter: CornerBasedShape = ShapeDefaults.Jupiter,
    val sun: CornerBasedShape = ShapeDefaults.Sun
)
