/*
 * Builds the constraints for a list item's main content slot. Vertically, it pins the slot to the
 * parent's top and bottom, inset by the top and bottom padding. Horizontally, it stretches the
 * slot between whatever sits before and after it. Each side picks its anchor by presence: the
 * leading artwork's end or the trailing content's start when that value is non-null, otherwise the
 * parent edge.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ListItemContentConstraints(
    private val leadingArtwork: ListItemProperties.Artwork?,
    private val leadingArtworkRef: ConstrainedLayoutReference,
    private val contentPadding: PaddingValues,
    private val layoutDirection: LayoutDirection,
    private val trailingContent: List<ListItemProperties.TrailingContent?>?,
    private val trailingContentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // When artwork is present, the content sits a fixed 8.dp after the artwork's end, and the
        // start padding is not applied here.
        val startAnchor = when {
            leadingArtwork != null -> leadingArtworkRef.end
            else -> constrainAs.parent.start
        }
        val startMargin = when {
            leadingArtwork != null -> 8.dp
            else -> contentPadding.calculateStartPadding(layoutDirection)
        }

        val endAnchor = when {
            // Presence means only a non-null list, so emptyList() or a list of nulls still anchors
            // to trailingContentRef.start with an 8.dp gap.
            trailingContent != null -> trailingContentRef.start
            else -> constrainAs.parent.end
        }
        val endMargin = when {
            trailingContent != null -> 8.dp
            else -> contentPadding.calculateEndPadding(layoutDirection)
        }
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
            margin = contentPadding.calculateTopPadding(),
        )
        constrainAs.bottom.linkTo(
            anchor = constrainAs.parent.bottom,
            margin = contentPadding.calculateBottomPadding(),
        )
        constrainAs.start.linkTo(
            anchor = startAnchor,
            margin = startMargin,
        )
        constrainAs.end.linkTo(
            anchor = endAnchor,
            margin = endMargin,
        )
        // The width is the span between the two anchors minus their margins, so the content cannot
        // grow past its end anchor.
        constrainAs.width = Dimension.fillToConstraints
    }
}
