/*
 * Lays out a text field's decorated body with its hint strip underneath. It measures the hint
 * first and gives the body whatever height is left. Both children are found by layout id and
 * stacked at x = 0, and the whole layout takes the full incoming max width.
 */
package com.fendevik.evolv.components.fields.textField

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.layoutId

internal data object DecorationBoxMeasurePolicy : MeasurePolicy {
    @Suppress("DuplicatedCode")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Both lookups use first, which throws if no child carries that id, so these strings must
        // match the ids set in TextField.kt.
        val innerContent = measurables.first { it.layoutId == "innerContent" }
        val hint = measurables.first { it.layoutId == "hint" }

        val hintPlaceable = hint.measure(
            constraints.copy(
                minHeight = 0,
                maxHeight = if (!constraints.hasBoundedHeight) {
                    Constraints.Infinity
                } else {
                    constraints.maxHeight
                },
            ),
        )

        val maxHeight = when {
            constraints.hasFixedHeight -> constraints.maxHeight
            !constraints.hasBoundedHeight -> Constraints.Infinity
            else -> constraints.maxHeight
        }
        val maxHeightDiff = if (maxHeight == Constraints.Infinity) {
            maxHeight
        } else {
            maxHeight - hintPlaceable.height
        }

        // Worked cases with a 20 px hint: a fixed height of 100 gives the body min 80 and max 80.
        // Bounded 0..200 gives 0..180. Unbounded with min 50 gives min 30 and no max.
        val minHeightDiff = when {
            constraints.hasFixedHeight -> constraints.minHeight - hintPlaceable.height
            !constraints.hasBoundedHeight -> (constraints.minHeight - hintPlaceable.height).coerceAtLeast(0)
            else -> 0
        }

        // minWidth is set to maxWidth, so the body always fills the available width.
        val innerPlaceable = innerContent.measure(
            constraints.copy(
                minWidth = constraints.maxWidth,
                minHeight = minHeightDiff,
                maxHeight = maxHeightDiff,
            ),
        )

        // The reported height is body plus hint, because the hint is placed directly below the
        // body's measured height.
        val totalHeight = innerPlaceable.height + hintPlaceable.height

        return layout(
            width = constraints.maxWidth,
            height = totalHeight,
        ) {
            innerPlaceable.place(0, 0)
            hintPlaceable.place(0, innerPlaceable.height)
        }
    }
}
