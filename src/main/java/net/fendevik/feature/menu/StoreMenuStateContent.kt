/*
 * Wraps the store menu content with a fixed primary surface background and hands it the state plus
 * the navigation and favourite event callbacks.
 */
package net.fendevik.feature.menu

import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class StoreMenuStateContent(
    private val modifier: Modifier,
    private val state: StoreMenuState,
    private val onStoreSelected: (StoreMenuNavigationAction) -> Unit,
    private val onMenuEvent: (FavouriteEvent) -> Unit,
) {
    @Composable
    fun Content() {
        // The background is chained after the caller's modifier, and each menu event is passed
        // unchanged to onMenuEvent.
        StoreMenuContent(
            modifier = modifier.background(EvolvTheme.colors.surface.primary.default),
            state = state,
            onNavigationAction = onStoreSelected,
            onStoreMenuEvent = { getMenuEvent -> onMenuEvent(getMenuEvent) },
        )
    }
}
