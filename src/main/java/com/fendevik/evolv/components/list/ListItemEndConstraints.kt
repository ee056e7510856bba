/*
 * Places the trailing slot centred vertically in the parent, with no vertical margins, and holds
 * it against the parent's end by the end padding resolved for the layout direction.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope

internal class ListItemEndConstraints(
    private val contentPadding: PaddingValues,
    private val layoutDirection: LayoutDirection,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
        )
        constrainAs.bottom.linkTo(
            anchor = constrainAs.parent.bottom,
        )
        // Only the end padding applies to this slot; the top and bottom padding are not used here.
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = contentPadding.calculateEndPadding(layoutDirection),
        )
    }
}
