/*
 * Places the leading artwork centred vertically on the content slot rather than on the parent, and
 * pins it to the parent's start by the start padding resolved for the layout direction.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ListItemLeadingConstraints(
    private val contentRef: ConstrainedLayoutReference,
    private val contentPadding: PaddingValues,
    private val layoutDirection: LayoutDirection,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Centring on contentRef keeps the artwork level with the content, whose own top and
        // bottom padding shift its centre.
        constrainAs.centerVerticallyTo(contentRef)
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = contentPadding.calculateStartPadding(layoutDirection),
        )
    }
}
