/*
 * Captures the items screen's arguments so the grocery items content can be drawn later through
 * Content. It paints the theme's primary surface colour behind that content and passes each
 * grocery event unchanged to onGroceryEvent.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

class GroceryItemsContentLambda2(
    private val modifier: Modifier,
    private val state: GroceryItemsScreenState,
    private val isEnabled: Boolean,
    private val onItemSelected: (GroceryNavigationAction) -> Unit,
    private val onGroceryEvent: (GroceryEffectMarker) -> Unit
) {
    @Composable
    fun Content() {
        GroceryItemsContent(
            modifier.background(EvolvTheme.colors.surface.primary.default),
            state,
            isEnabled,
            onItemSelected
        ) {
            onGroceryEvent(it)
        }
    }
}
