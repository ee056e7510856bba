/*
 * Shows an image loaded from a URL inside a rounded themed surface, with a close icon over its
 * top-left corner that calls onClose when tapped. The Surface and Box both wrap their content, so
 * the popup takes its size from the image: its width fills the space offered, and its height
 * follows the picture's aspect ratio.
 */
package net.fendevik.core.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun FullScreenImagePopupContent(
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int,
    imageUrl: String?,
    contentDescription: String?,
    @DrawableRes closeIconRes: Int,
    onClose: () -> Unit
) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = EvolvTheme.shapes.jupiter
    ) {
        Box(modifier = Modifier.wrapContentSize()) {
            // Only the top two corners are rounded. The placeholder painter shows while loading
            // and the error painter shows if loading fails. FillWidth scales the picture to the
            // full width and keeps its proportions.
            AsyncImage(
                model = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxWidth().clip(
                        RoundedCornerShape(
                            topStart = EvolvTheme.spacing.frog,
                            topEnd = EvolvTheme.spacing.frog
                        )
                    ),
                placeholder = painterResource(id = placeholderRes),
                error = painterResource(id = errorRes),
                contentScale = ContentScale.FillWidth

            )
            // It is declared after the image, so the Box draws it on top. Because padding follows
            // size, the icon shrinks inside the fixed deer area. Because clickable follows
            // padding, only that inner area responds to taps.
            Image(
                painterResource(id = closeIconRes),
                contentDescription = "Close",
                modifier = Modifier
                    .size(EvolvTheme.iconSizes.deer)
                    .padding(
                        start = EvolvTheme.spacing.butterfly,
                        top = EvolvTheme.spacing.butterfly
                    )
                    .align(Alignment.TopStart)
                    .clickable(onClick = onClose)
            )
        }
    }
}
