/*
 * Adapts four constraint classes (leading, content, end and text) to two call styles. The
 * extension functions apply a class at once to the receiving ConstrainScope and take a Boolean,
 * which direction turns into a LayoutDirection. The plain functions return the same class
 * unapplied as a (ConstrainScope) -> Unit and take the LayoutDirection directly. Each pair builds
 * its class from the same arguments, so both styles yield the same constraints.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The constrain blocks of one list item's children, in the two forms its callers use: applied to
 * the scope of `constrainAs { }` (ListItem), or as the block itself (ListItemConstraintLayoutContent).
 */
private fun direction(isLtr: Boolean) = if (isLtr) LayoutDirection.Ltr else LayoutDirection.Rtl

/**
 * contentRef fills the same first parameter of ListItemLeadingConstraints that
 * leadingArtworkConstraints calls topRef.
 */
internal fun ConstrainScope.leadingConstraints(
    contentRef: ConstrainedLayoutReference,
    contentPadding: PaddingValues,
    isLtr: Boolean,
) = ListItemLeadingConstraints(contentRef, contentPadding, direction(isLtr)).invoke(this)

/**
 * Here the artwork comes before its reference; the plain contentConstraints takes the reference
 * first. Both reorder their arguments into the class's order: artwork, reference, padding,
 * direction, trailing list, trailing reference. The trailing list may be null or hold null entries
 * and is passed on as given.
 */
internal fun ConstrainScope.contentConstraints(
    leadingArtwork: ListItemProperties.Artwork?,
    leadingArtworkRef: ConstrainedLayoutReference,
    contentPadding: PaddingValues,
    isLtr: Boolean,
    trailingContent: List<ListItemProperties.TrailingContent?>?,
    trailingContentRef: ConstrainedLayoutReference,
) = ListItemContentConstraints(
    leadingArtwork, leadingArtworkRef, contentPadding, direction(isLtr), trailingContent, trailingContentRef
).invoke(this)

/**
 * Only padding and direction reach ListItemEndConstraints; the trailing child is placed without a
 * reference to any sibling.
 */
internal fun ConstrainScope.trailingConstraints(contentPadding: PaddingValues, isLtr: Boolean) =
    ListItemEndConstraints(contentPadding, direction(isLtr)).invoke(this)

/**
 * The divider reuses ListItemTextConstraints, positioned against the content reference.
 */
internal fun ConstrainScope.dividerConstraints(contentRef: ConstrainedLayoutReference) =
    ListItemTextConstraints(contentRef).invoke(this)

/**
 * Returns the constraint object without applying it, so it can be handed to constrainAs as its
 * block.
 */
internal fun leadingArtworkConstraints(
    topRef: ConstrainedLayoutReference,
    contentPadding: PaddingValues,
    layoutDirection: LayoutDirection,
): (ConstrainScope) -> Unit = ListItemLeadingConstraints(topRef, contentPadding, layoutDirection)

internal fun contentConstraints(
    artworkRef: ConstrainedLayoutReference,
    leadingArtwork: ListItemProperties.Artwork?,
    contentPadding: PaddingValues,
    layoutDirection: LayoutDirection,
    trailingContent: List<ListItemProperties.TrailingContent?>?,
    trailingContentRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit = ListItemContentConstraints(
    leadingArtwork, artworkRef, contentPadding, layoutDirection, trailingContent, trailingContentRef
)

internal fun trailingConstraints(
    contentPadding: PaddingValues,
    layoutDirection: LayoutDirection,
): (ConstrainScope) -> Unit = ListItemEndConstraints(contentPadding, layoutDirection)

/**
 * The unapplied counterpart of dividerConstraints above, built from the same reference.
 */
internal fun dividerConstraints(topRef: ConstrainedLayoutReference): (ConstrainScope) -> Unit =
    ListItemTextConstraints(topRef)
