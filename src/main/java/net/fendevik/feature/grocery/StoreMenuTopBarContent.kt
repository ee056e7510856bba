/*
 * Builds the action buttons for a store menu top bar from two optional callbacks and a favorite
 * flag. content runs inside the caller's AnimatedVisibilityScope and lays out a start-aligned row.
 * Each button appears only when its callback is non-null, so passing null removes it entirely.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties

class StoreMenuTopBarContent(
    val onFavoriteClick: (() -> Unit)?,
    val onShareClick: (() -> Unit)?,
    val isFavorite: Boolean
) {

    @Composable
    fun content(scope: AnimatedVisibilityScope) {
        with(scope) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null favorite callback hides the button. The icon switches between the filled
                // and unfilled drawable by isFavorite. isFavorite is a val, so the icon changes
                // only when a new instance is made.
                if (onFavoriteClick != null) {
                    IconButton(
                        painterResource(if (isFavorite) R.drawable.ic_fav else R.drawable.ic_un_fav),
                        onClick = { onFavoriteClick.invoke() },
                        size = IconButtonProperties.Size.Small,
                        style = IconButtonProperties.Style.OnMaterial,
                        isEnabled = true
                    )
                }

                // Share follows favorite in the row. If both callbacks are null, the row is empty.
                if (onShareClick != null) {
                    IconButton(
                        painterResource(R.drawable.ic_store_share),
                        onClick = { onShareClick.invoke() },
                        size = IconButtonProperties.Size.Small,
                        style = IconButtonProperties.Style.OnMaterial,
                        isEnabled = true
                    )
                }
            }
        }

    }
}
