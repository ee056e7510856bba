/*
 * Renders the grocery store screen from the given state, with the theme's primary surface colour
 * behind it. Navigation actions and category events are passed back to the caller through the
 * supplied callbacks.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

class StoreMenuStateHandler(
    val modifier: Modifier,
    val uiState: GroceryStoreScreenState,
    val onItemClick: (GroceryNavigationAction) -> Unit,
    val onEvent: (GroceryEvent) -> Unit
) {
    @Composable
    fun Content() {
        // The background is chained after the caller's modifier, so the modifiers the caller set
        // are applied first.
        GroceryStoreContent(modifier = modifier.background(EvolvTheme.colors.surface.primary.default),
            state = uiState,
            onNavigate = onItemClick,
            onGroceryCategoriesEvent = { onEvent.invoke(it) }
        )
    }
}
