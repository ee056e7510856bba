/*
 * Builds default rounded shapes from ShapeTokens corner radii, each radius applied equally to all
 * four corners.
 */
package com.fendevik.evolv.foundation.shapes

import androidx.compose.foundation.shape.RoundedCornerShape

object ShapeDefaults {
    val Mars: RoundedCornerShape = RoundedCornerShape(ShapeTokens.Mars)

    val Earth: RoundedCornerShape = RoundedCornerShape(ShapeTokens.Earth)

    val Venus: RoundedCornerShape = RoundedCornerShape(ShapeTokens.Venus)

    val Neptune: RoundedCornerShape = RoundedCornerShape(ShapeTokens.Neptune)

    val Jupiter: RoundedCornerShape = RoundedCornerShape(ShapeTokens.Jupiter)

    /**
     * Sun reuses the token directly, because it is already a shape.
     */
    val Sun: RoundedCornerShape = ShapeTokens.Sun
}
