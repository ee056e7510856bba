/*
 * Wraps a favorites entry for a lazy list, drawing a MoreSideMenuItem without an arrow and passing
 * taps straight to onClick.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class FavoriteItem(
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        MoreSideMenuItem(
            title = stringResource(net.fendevik.core.navigation.R.string.lbl_favorite),
            icon = R.drawable.ic_more_favourites_side_menu_item,
            showArrow = false,
            onClick = onClick
        )
    }
}
