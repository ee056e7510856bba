/*
 * Draws a painter inside a Box as an image that is tinted and, if described, labelled for
 * accessibility. It sizes itself from the painter when the painter reports a finite intrinsic
 * size, and from the theme's fox icon size otherwise. The caller's modifier comes first in the
 * chain, so a size the caller sets constrains the default size that follows it.
 */
@file:JvmName("IconKt")

package com.fendevik.evolv.components.foundation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Draws [painter] tinted with [tint]; Color.Unspecified keeps the painter's own colours. A painter
 * with no intrinsic size takes the theme's fox icon size.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = EvolvTheme.colors.content.primary.default,
) {
    // Color.Unspecified passes no filter, so multicolour painters draw unchanged. Any other colour
    // goes through ColorFilter.tint, whose default SrcIn mode paints the tint wherever the painter
    // has alpha.
    val colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    // With a null description the box adds nothing to the semantics tree. A non-null one, even an
    // empty string, gives it a description and the Image role.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    val intrinsic = painter.intrinsicSize
    // A painter with a finite intrinsic size needs no default. Size.Unspecified (for example a
    // ColorPainter) or an infinite side falls back to the fox size.
    val defaultSize = if (intrinsic == Size.Unspecified || intrinsic.width.isInfinite() || intrinsic.height.isInfinite()) {
        Modifier.size(EvolvTheme.iconSizes.fox)
    } else {
        Modifier
    }
    // ContentScale.Fit keeps the painter's aspect ratio inside whatever size the box ends up with.
    Box(
        modifier
            .then(defaultSize)
            .paint(painter, colorFilter = colorFilter, contentScale = ContentScale.Fit)
            .then(semantics)
    )
}
