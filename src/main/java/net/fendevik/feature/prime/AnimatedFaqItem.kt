/*
 * Renders one lazy-list item: a 10 dp spacer, then the FAQ button from FaqButtonContent, shown
 * through AnimatedVisibility in the enclosing column scope and handed the same onEvent callback
 * and url.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

class AnimatedFaqItem(
    private val scope: ColumnScope,
    private val visibleState: State<Boolean>,
    private val onEvent: (PrimeNavigationAction) -> Unit,
    private val url: String,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        // visibleState.value is read during composition, so a change to it recomposes this item
        // and animates the button in or out while the spacer stays.
        scope.AnimatedVisibility(
            visible = visibleState.value,
            content = { FaqButtonContent(onEvent, url)(this) },
        )
    }
}
