/*
 * Shows an item collection's header image as a full-width lazy list item at a fixed 1.7
 * width-to-height ratio.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

class ItemCollectionImageItem(val model: UiItemCollection) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        val imageUrl = model.itemCollectionDetails.headerImage
        // FillBounds stretches the image to fill the box instead of cropping it, so a 340 dp wide
        // item is 200 dp tall whatever the image's own shape.
        FendevikRemoteImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7f),
            imageUrl = imageUrl,
            scale = ContentScale.FillBounds,
        )
    }
}
