// CompositionSource and Measurer are constraintlayout-compose's @PublishedApi internals (the parts
// its inline ConstraintLayout lays into the caller); no public API of 1.1.1 stands for them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fendevik.evolv.components.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Runs the measurer's layout pass on these measurables within the given placement scope.
 */
internal class ListItemPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
