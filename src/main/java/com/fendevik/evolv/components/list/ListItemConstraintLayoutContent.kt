// CompositionSource and Measurer are constraintlayout-compose's @PublishedApi internals (the parts
// its inline ConstraintLayout lays into the caller); no public API of 1.1.1 stands for them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.checkbox.Checkbox
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.components.stepper.Stepper
import kotlinx.coroutines.channels.Channel

/**
 * Lays out one list item inside a constraint layout scope supplied by the caller: an optional
 * leading artwork, a text column with the headline and optional details, an optional row of
 * trailing controls and an optional divider. Calling the instance first writes contentTracker and
 * settles compositionSource, then resets the scope, creates four references and emits each part
 * under a modifier built by its own constraint helper. The caller owns the shared state (the
 * tracker, the source ref, the channel and the start and end floats). After each successful
 * composition a remembered ListItemConstraintEffect built from the scope, start, end and channel
 * runs as a side effect.
 */
internal class ListItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val leadingArtwork: ListItemProperties.Artwork?,
    private val contentPadding: PaddingValues,
    private val layoutDirection: LayoutDirection,
    private val trailingContent: List<ListItemProperties.TrailingContent>?,
    private val divider: Boolean,
    private val size: ListItemProperties.Size,
    private val headline: String,
    private val details: String?,
) {
    /**
     * Being an invoke operator, the instance can be called like a composable lambda, for example
     * content(), from inside the caller's layout.
     */
    @Composable
    operator fun invoke() {
        // This state write happens on every run of this content and before anything is emitted, so
        // anything observing contentTracker is tied to recompositions of this content.
        contentTracker.value = Unit
        // Only the Unknown value is replaced; a source already set to another value is left alone,
        // so the first classification stands.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // The scope object is reused across recompositions, so it is cleared before new
            // references are created; otherwise references and constraints from an earlier pass
            // would pile up alongside the new ones.
            reset()
            // All four references are created even when the artwork, trailing content or divider
            // is absent. contentConstraints also receives leadingArtwork and trailingContent, so
            // it can take account of references that have no composable behind them.
            val (artworkRef, contentRef, trailingContentRef, dividerRef) = createRefs()
            // With a null leadingArtwork no Box is emitted and artworkRef is never constrained.
            leadingArtwork?.let {
                // The artwork's top is constrained against contentRef rather than the parent, so
                // its vertical position follows the text column. Inside the box it is pinned to
                // TopStart.
                Box(
                    modifier = Modifier.constrainAs(
                        ref = artworkRef,
                        constrainBlock = leadingArtworkConstraints(
                            topRef = contentRef,
                            contentPadding = contentPadding,
                            layoutDirection = layoutDirection
                        )
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // leadingArtwork is a val of this class, so after each is check the branch
                    // reads that subtype's fields directly. Every variant receives the same item
                    // size.
                    when (leadingArtwork) {
                        is ListItemProperties.Artwork.Circular -> {
                            Circular(size = size, artwork = leadingArtwork.artwork)
                        }

                        is ListItemProperties.Artwork.Icon -> {
                            Icon(
                                size = size,
                                painter = leadingArtwork.painter,
                                tint = leadingArtwork.tint
                            )
                        }

                        is ListItemProperties.Artwork.MultiImages -> {
                            MultiImages(
                                size = size,
                                firstArtwork = leadingArtwork.firstArtwork,
                                secondArtwork = leadingArtwork.secondArtwork,
                                thirdArtwork = leadingArtwork.thirdArtwork,
                            )
                        }

                        is ListItemProperties.Artwork.Rounded -> {
                            Rounded(size = size, artwork = leadingArtwork.artwork)
                        }
                    }
                }
            }
            // The text column is always emitted. Its horizontal bounds come from
            // contentConstraints, which is given the references on both sides.
            Column(
                modifier = Modifier.constrainAs(
                    ref = contentRef,
                    constrainBlock = contentConstraints(
                        artworkRef = artworkRef,
                        leadingArtwork = leadingArtwork,
                        contentPadding = contentPadding,
                        layoutDirection = layoutDirection,
                        trailingContent = trailingContent,
                        trailingContentRef = trailingContentRef
                    )
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The headline is always shown. Details appear only when non-null and always use
                // the Light text style, unlike trailing Details, which carry their own style.
                Headline(headline = headline)
                details?.let { Details(details = it, style = ListItemProperties.TextStyle.Light) }
            }
            // The row is skipped only when the list is null; an empty list still emits an empty
            // Row under trailingConstraints.
            trailingContent?.let {
                Row(
                    modifier = Modifier.constrainAs(
                        ref = trailingContentRef,
                        constrainBlock = trailingConstraints(
                            contentPadding = contentPadding,
                            layoutDirection = layoutDirection
                        )
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every entry is emitted into the same Row, so several entries are placed side
                    // by side.
                    trailingContent.forEach { trailingContent ->
                        when (trailingContent) {
                            is ListItemProperties.TrailingContent.Checkbox -> {
                                // Each trailing control receives only the state and callbacks held
                                // in its entry, so any change to the checked state or value has to
                                // come back through new ListItemProperties.
                                Checkbox(
                                    state = trailingContent.state,
                                    enabled = trailingContent.enabled
                                )
                            }

                            is ListItemProperties.TrailingContent.Details -> {
                                Details(
                                    details = trailingContent.text,
                                    style = trailingContent.style
                                )
                            }

                            is ListItemProperties.TrailingContent.Icon -> {
                                Icon(
                                    painter = trailingContent.painter,
                                    contentDescription = "",
                                    tint = trailingContent.tint,
                                )
                            }

                            is ListItemProperties.TrailingContent.IconButton -> {
                                // Both IconButton and Button are fixed to the Secondary style and
                                // Small size; only the icon or label, the click handler and the
                                // enabled flag come from the entry.
                                IconButton(
                                    icon = trailingContent.painter,
                                    onClick = trailingContent.onClick,
                                    style = IconButtonProperties.Style.Secondary,
                                    size = IconButtonProperties.Size.Small,
                                    isEnabled = trailingContent.enabled
                                )
                            }

                            is ListItemProperties.TrailingContent.RadioButton -> {
                                RadioButton(
                                    selected = trailingContent.selected,
                                    enabled = trailingContent.enabled
                                )
                            }

                            is ListItemProperties.TrailingContent.Stepper -> {
                                // The stepper's value, bounds and change callback are all taken
                                // from the entry; this layout holds none of that state itself.
                                Stepper(
                                    value = trailingContent.value,
                                    min = trailingContent.minValue,
                                    max = trailingContent.maxValue,
                                    onValueChange = trailingContent.onValueChange
                                )
                            }

                            is ListItemProperties.TrailingContent.Button -> {
                                Button(
                                    onClick = trailingContent.onClick,
                                    label = trailingContent.text,
                                    style = ButtonProperties.Style.Secondary,
                                    size = ButtonProperties.Size.Small,
                                    enabled = trailingContent.enabled
                                )
                            }
                        }
                    }
                }
            }
            // The divider is constrained against contentRef through dividerConstraints, so it is
            // positioned relative to the text column rather than the artwork or trailing row.
            if (divider) {
                Divider(
                    modifier = Modifier.constrainAs(
                        ref = dividerRef,
                        constrainBlock = dividerConstraints(topRef = contentRef)
                    )
                )
            }
            // Keyed on scope and channel: the same effect instance is reused while both stay the
            // same, and a new scope or channel builds a new one. start and end are not keys, so
            // different state objects passed alongside an unchanged scope and channel are not
            // picked up.
            val listItemConstraintEffect = remember(scope, channel) {
                ListItemConstraintEffect(
                    scope = scope, start = start, end = end, channel = channel
                )
            }
            // SideEffect takes a () -> Unit, so the effect instance is itself called. It runs
            // after every successful composition of this content, once all the constraints above
            // have been declared.
            SideEffect(listItemConstraintEffect)
        }
    }
}
