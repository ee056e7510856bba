/*
 * Places a text slot along the parent's bottom with no margin. It starts exactly where the content
 * slot starts and stretches to the parent's end, with its width filling that span.
 */
package com.fendevik.evolv.components.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ListItemTextConstraints(
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(
            anchor = constrainAs.parent.bottom,
        )
        constrainAs.start.linkTo(
            anchor = contentRef.start,
        )
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
        )
        constrainAs.width = Dimension.fillToConstraints
    }
}
