/*
 * Draws one list row as a ConstraintLayout with four references: optional leading artwork, a
 * headline and details column, an optional row of trailing controls, and an optional divider. The
 * chosen ListItemProperties.Size sets the padding and every artwork dimension, and the padding and
 * layout direction are handed to the constraint helpers that place each part. Artwork and trailing
 * entries are subtypes that a when maps onto the helper composables further down or onto shared
 * Evolv components. The helpers read sizes, shapes, colours and text styles from
 * ListItemProperties.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.checkbox.Checkbox
import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The row is only clickable when onClick is non-null. The caller's modifier is chained after
 * fillMaxWidth and clickable, so padding the caller passes ends up inside the tappable area, and
 * the row still fills the full width.
 */
@Composable
fun ListItem(
    headline: String,
    modifier: Modifier = Modifier,
    details: String? = null,
    divider: Boolean = false,
    size: ListItemProperties.Size = ListItemProperties.Size.Regular,
    artwork: ListItemProperties.Artwork? = null,
    trailingContent: List<ListItemProperties.TrailingContent>? = null,
    onClick: (() -> Unit)? = null
) {
    // Computed once from size and shared by the leading, content and trailing constraint helpers,
    // so all three use the same insets.
    val padding = ListItemProperties.contentPadding(size)
    // Read from the composition local so the constraint helpers get the direction as a plain
    // Boolean; the divider helper does not receive it.
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick != null) { onClick?.invoke() }.then(modifier),
    ) {
        // All four references are created on every composition, even when artwork, trailing
        // content or the divider are absent and their reference is never attached to a composable.
        val (
            leading,
            content,
            trailing,
            gap,
        ) = createRefs()

        // The leading Box exists only when artwork is non-null; contentConstraints still gets the
        // nullable artwork along with the leading reference.
        artwork?.let {
            Box(
                modifier = Modifier.constrainAs(leading) {
                    leadingConstraints(
                        content,
                        padding,
                        isLtr
                    )
                }
            ) {
                // Each variant passes the row size along, so artwork dimensions follow the Size
                // rather than the artwork's own content.
                when (it) {
                    is ListItemProperties.Artwork.Circular -> Circular(size, it.artwork)
                    is ListItemProperties.Artwork.Icon -> Icon(size, it.painter, it.tint)
                    is ListItemProperties.Artwork.MultiImages -> MultiImages(
                        size,
                        it.firstArtwork,
                        it.secondArtwork,
                        it.thirdArtwork
                    )

                    is ListItemProperties.Artwork.Rounded -> Rounded(size, it.artwork)
                }
            }
        }

        // Gets the nullable artwork and trailingContent as well as their references, so its
        // constraints can depend on which neighbours are really present.
        Column(
            modifier = Modifier.constrainAs(content) {
                contentConstraints(
                    artwork,
                    leading,
                    padding,
                    isLtr,
                    trailingContent,
                    trailing,
                )
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The headline always appears and is limited to one ellipsized line.
            Headline(headline)
            // Details are optional here and always use the Light style; trailing Details entries
            // choose their own style.
            details?.let { Details(it, ListItemProperties.TextStyle.Light) }
        }
        // A non-null but empty list still creates the trailing Row, which then has no children.
        if (trailingContent != null) {
            // Constrained only with the shared padding and direction, not with the content
            // reference.
            Row(
                modifier = Modifier.constrainAs(trailing) {
                    trailingConstraints(padding, isLtr)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every element goes into the same Row, so several entries are placed side by
                // side.
                for (element in trailingContent) {
                    // The Icon call uses a contentDescription argument, so it resolves to the
                    // foundation Icon rather than the size-based overload in this file. IconButton
                    // and Button are fixed at Small and Secondary whatever Size the row has.
                    when (element) {
                        is ListItemProperties.TrailingContent.Checkbox -> Checkbox(
                            state = element.state,
                            enabled = element.enabled
                        )
                        is ListItemProperties.TrailingContent.Details -> Details(
                            element.text,
                            element.style
                        )
                        is ListItemProperties.TrailingContent.Icon -> Icon(
                            painter = element.painter,
                            contentDescription = "",
                            tint = element.tint
                        )
                        is ListItemProperties.TrailingContent.IconButton -> IconButton(
                            icon = element.painter,
                            onClick = element.onClick,
                            size = IconButtonProperties.Size.Small,
                            style = IconButtonProperties.Style.Secondary,
                            isEnabled = element.enabled,
                        )
                        is ListItemProperties.TrailingContent.RadioButton -> RadioButton(
                            selected = element.selected,
                            enabled = element.enabled
                        )
                        is ListItemProperties.TrailingContent.Stepper -> Stepper(
                            value = element.value,
                            min = element.minValue,
                            max = element.maxValue,
                            onValueChange = element.onValueChange
                        )
                        is ListItemProperties.TrailingContent.Button -> Button(
                            label = element.text,
                            onClick = element.onClick,
                            enabled = element.enabled,
                            size = ButtonProperties.Size.Small,
                            style = ButtonProperties.Style.Secondary
                        )
                    }
                }
            }
        }
        if (divider) {
            // The divider is positioned from the content reference only.
            Divider(modifier = Modifier.constrainAs(gap) { dividerConstraints(content) })
        }
    }
}

/**
 * Clipping comes before background, so the background fill and the artwork drawn inside both take
 * the rounded shape at the size given by ListItemProperties.rounded.
 */
@Composable
fun Rounded(size: ListItemProperties.Size, artwork: @Composable () -> Unit) {
    Box(
        Modifier
            .size(ListItemProperties.rounded(size))
            .clip(ListItemProperties.Shapes.rounded)
            .background(ListItemProperties.ArtworkBackgroundColor),
    ) { artwork() }
}

/**
 * Same clip-then-background order as Rounded, but with the circular shape and the circular
 * dimension for the size.
 */
@Composable
internal fun Circular(size: ListItemProperties.Size, artwork: @Composable () -> Unit) {
    Box(
        Modifier
            .size(ListItemProperties.circular(size))
            .clip(ListItemProperties.Shapes.circular)
            .background(ListItemProperties.ArtworkBackgroundColor),
    ) { artwork() }
}

/**
 * Passing contentDescription makes the inner call resolve to the foundation Icon, not back to this
 * overload; its size comes from ListItemProperties.icon.
 */
@Composable
internal fun Icon(size: ListItemProperties.Size, painter: Painter, tint: Color) {
    Icon(
        painter = painter,
        contentDescription = "Icon",
        modifier = Modifier.size(ListItemProperties.icon(size)),
        tint = tint,
    )
}


/**
 * Overlaps tiles with negative spacing. For example, if sizeValue is 40.dp, two tiles are spaced
 * -20.dp and span 60.dp, while three are spaced -24.dp and span 72.dp. A Row draws later children
 * over earlier ones, so the second artwork, placed last, sits rightmost and on top.
 */
@Composable
internal fun MultiImages(
    size: ListItemProperties.Size,
    firstArtwork: @Composable () -> Unit,
    secondArtwork: @Composable () -> Unit,
    thirdArtwork: (@Composable () -> Unit)?
) {
    // One dimension serves as both width and height for every tile, and it also sets the overlap.
    val sizeValue = ListItemProperties.multiImages(size)
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(
            if (thirdArtwork != null) -(sizeValue / 2 + 4.dp)
            else -sizeValue / 2
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // The 1.dp border is drawn first, then 1.dp of padding insets the clip and background so
        // the artwork sits inside the border rather than over it.
        Box(
            modifier = Modifier
                .size(sizeValue)
                .border(
                    width = 1.dp,
                    color = EvolvTheme.colors.border.invert.selected,
                    shape = ListItemProperties.Shapes.multiImages,
                )
                .padding(1.dp)
                .clip(ListItemProperties.Shapes.multiImages)
                .background(
                    EvolvTheme.colors.bg.secondary.default,
                    ListItemProperties.Shapes.multiImages,
                ),
        ) { firstArtwork() }
        // When present, the third artwork goes between the first and second tiles, and the spacing
        // grows by another 4.dp of overlap.
        thirdArtwork?.let {
            Box(
                modifier = Modifier
                    .size(sizeValue)
                    .border(
                        width = 1.dp,
                        color = EvolvTheme.colors.border.invert.selected,
                        shape = ListItemProperties.Shapes.multiImages,
                    )
                    .padding(1.dp)
                    .clip(ListItemProperties.Shapes.multiImages)
                    .background(
                        EvolvTheme.colors.bg.secondary.default,
                        ListItemProperties.Shapes.multiImages,
                    ),
            ) { thirdArtwork() }
        }
        // Added last so it is drawn above the others; its styling is identical to the first tile.
        Box(
            modifier = Modifier
                .size(sizeValue)
                .border(
                    width = 1.dp,
                    color = EvolvTheme.colors.border.invert.selected,
                    shape = ListItemProperties.Shapes.multiImages,
                )
                .padding(1.dp)
                .clip(ListItemProperties.Shapes.multiImages)
                .background(
                    EvolvTheme.colors.bg.secondary.default,
                    ListItemProperties.Shapes.multiImages,
                ),
        ) {
            secondArtwork()
        }
    }
}
/**
 * Used for both the subtitle and trailing text, and always kept to one ellipsized line; the text
 * style comes from ListItemProperties.TextStyle for the given variant.
 */
@Composable
internal fun Details(details: String, style: ListItemProperties.TextStyle) {
    Text(
        text = details,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ListItemProperties.TextStyle(style),
    )
}

/**
 * Colour and style are fixed by ListItemProperties, so callers can only change the text.
 */
@Composable
internal fun Headline(headline: String) {
    Text(
        text = headline,
        color = ListItemProperties.Colors.headlineColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ListItemProperties.HeadlineTextStyle,
    )
}

/**
 * Thickness always comes from ListItemProperties.DividerThickness; the modifier carries the
 * constraint placement from ListItem.
 */
@Composable
internal fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, ListItemProperties.DividerThickness)
}
