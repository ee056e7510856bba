/*
 * Draws the favourite and share icon buttons of the store menu top bar in a start-aligned row.
 * Each button appears only when its callback is non-null, so passing null hides it. Content is an
 * extension on AnimatedVisibilityScope, so it can only be called inside an animated visibility
 * block.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties

internal class StoreMenuTopBarActions(
    val onFavouriteClick: (() -> Unit)?,
    val onShareClick: (() -> Unit)?,
    val isFavourite: Boolean,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            onFavouriteClick?.let {
                // The icon follows isFavourite as passed in. The click only calls the callback, so
                // the caller must supply the new value.
                IconButton(
                    icon = painterResource(id = if (isFavourite) R.drawable.ic_fav else R.drawable.ic_un_fav),
                    onClick = { it() },
                    style = IconButtonProperties.Style.OnMaterial,
                    size = IconButtonProperties.Size.Small,
                    isEnabled = true,
                )
            }

            onShareClick?.let {
                IconButton(
                    icon = painterResource(id = R.drawable.ic_store_share),
                    onClick = { it() },
                    style = IconButtonProperties.Style.OnMaterial,
                    size = IconButtonProperties.Size.Small,
                    isEnabled = true,
                )
            }
        }
    }
}
