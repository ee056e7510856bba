/*
 * Draws a coupon card: a box of fixed height and bounded width, clipped to a ticket outline,
 * filled with a background color and holding an optional title, paragraph and icon. Coupon
 * converts the theme's corner and cutout sizes to pixels once, passes them to CouponShape inside
 * graphicsLayer, and hands the text and icon to Content. couponPath builds the outline as a
 * rounded rectangle intersected with a path that cuts four semicircular notches down each side.
 */
package com.fendevik.evolv.components.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun Coupon(
    modifier: Modifier = Modifier,
    title: String? = null,
    paragraph: String? = null,
    backgroundColor: Color = EvolvTheme.colors.surface.secondary.default,
    contentColor: Color = EvolvTheme.colors.content.secondary.default,
    icon: Painter? = null,
    iconColor: Color = EvolvTheme.colors.surface.disabled,
) {
    val density = LocalDensity.current

    // Pre-convert dp values to Float pixel values for graphicsLayer access
    val shapePx = with(density) { CouponProperties.shape.toPx() }
    // Both pixel values are read in composition so the graphicsLayer lambda uses plain floats
    // instead of the density.
    val cutoutSpacingPx = with(density) { CouponProperties.getCutoutSpacing().toPx() }

    // Setting minHeight and maxHeight to the same value fixes the height, so the notch spacing
    // depends on that height alone.
    Box(
        modifier = modifier
            .sizeIn(
                minWidth = CouponProperties.minWidth,
                minHeight = CouponProperties.height,
                maxWidth = CouponProperties.maxWidth,
                maxHeight = CouponProperties.height
            )
            .graphicsLayer {
                // The shape goes on the layer before background and padding, so the background
                // color and all content are cut to the notched outline, while the padding area
                // stays colored.
                shape = CouponShape(
                    cornerRadius = shapePx,
                    cutoutPadding = cutoutSpacingPx,
                )
                // Without clip the shape would be ignored for drawing and the card would render as
                // a full rectangle.
                clip = true
            }
            .background(
                backgroundColor
            )
            .padding(CouponProperties.getContentPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        Content(
            title = title,
            paragraph = paragraph,
            contentColor = contentColor,
            iconColor = iconColor,
            icon = icon,
        )
    }
}


@Composable
private fun Content(
    title: String?,
    paragraph: String?,
    contentColor: Color,
    iconColor: Color,
    icon: Painter?,
) {
    // fillMaxHeight takes the fixed coupon height minus padding, and the title sits above the icon
    // and paragraph area.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(min = CouponProperties.minWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // A null title leaves out the row entirely instead of reserving a blank line.
        if (title != null) {
            Text(
                text = title,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CouponProperties.getTitleTextStyle(),
            )
        }

        // Icon and paragraph share this box and can overlap; the paragraph is placed later, so it
        // draws above the icon.
        Box(
            modifier = Modifier
                .widthIn(min = CouponProperties.minWidth),
            contentAlignment = Alignment.TopStart,
        ) {

            if (icon != null) {
                // The title is reused as the icon's content description.
                Icon(
                    painter = icon,
                    contentDescription = title,
                    modifier = Modifier
                        .size(CouponProperties.imageSize)
                        .align(Alignment.TopEnd),
                    tint = iconColor
                )
            }

            if (paragraph != null) {
                Text(
                    text = paragraph,
                    modifier = Modifier.align(Alignment.TopStart),
                    color = contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CouponProperties.getParagraphTextStyle(),
                )
            }
        }
    }
}


/**
 * Returns the coupon outline for a given size, corner radius and gap between notches; height
 * should be at least five gaps so the notch sizes stay positive.
 */
fun couponPath(size: Size,cornerRadius: Float,padding:Float): Path {
    val rect = RoundRect(
        rect = size.toRect(), cornerRadius = CornerRadius(cornerRadius)
    )

    val path = Path()
    path.addRoundRect(rect)

    val border = Path()
    border.reset()

    // Four notches leave five gaps: one above, three between and one below.
    val heightSubtractor = 5 * padding

    // dotSize is the notch radius, half a notch slot, so each notch's diameter fills its slot
    // exactly. Example: height 100, padding 4 gives slots of 20 and radius 10.
    val dotSize = (size.height - heightSubtractor) / 8
    val heightBetweenDots = (size.height - heightSubtractor) / 4

    // Top border: the outline starts at the top right corner. (A zero-size round rect there did
    // the same on the device, but the JVM host's path operations reject such an empty contour.)
    border.moveTo(0f, 0f)
    border.moveTo(size.width, 0f)

    // Right dots
    for (i in 0 until 4) {
        // centerY is the top of slot i, so in the example slots start at 4, 28, 52 and 76, and the
        // last ends at 96 with 4 left below.
        val centerY = padding + i * (heightBetweenDots + padding)
        border.lineTo(x = size.width, y = (centerY + heightBetweenDots / 2 - dotSize))
        // Starting at the top of the circle and sweeping -180 degrees passes through its leftmost
        // point, so the arc bends into the card by dotSize.
        border.arcTo(
            rect = Rect(
                size.width - dotSize, centerY + heightBetweenDots / 2 - dotSize, size.width + dotSize, centerY + heightBetweenDots / 2 + dotSize
            ), startAngleDegrees = -90f, sweepAngleDegrees = -180f, forceMoveTo = false
        )
        // This point is the arc's end, the bottom of the slot.
        border.lineTo(x = size.width, y = centerY + heightBetweenDots)
    }

    border.lineTo(x = size.width, y = size.height)
    border.lineTo(x = 0f, y = size.height)

    // Left dots
    for (i in 3 downTo 0) {
        val centerY = padding + i * (heightBetweenDots + padding)
        border.lineTo(
            x = 0f, y = centerY + heightBetweenDots / 2 + dotSize
        )
        // From the bottom of the circle the -180 sweep passes its rightmost point, bending the
        // notch inward on the left.
        border.arcTo(
            rect = Rect(
                -dotSize, centerY + heightBetweenDots / 2 - dotSize, dotSize, centerY + heightBetweenDots / 2 + dotSize
            ), startAngleDegrees = 90f, sweepAngleDegrees = -180f, forceMoveTo = false
        )
        border.lineTo(x = 0f, y = centerY)
    }

    border.lineTo(0f, 0f)
    border.close()

    // Intersect takes the rounded corners from the first path and the notches from the border, so
    // the outline has both.
    return Path.combine(
        PathOperation.Intersect, path, border
    )
}
