/*
 * Lazy-list item that places a 10 dp spacer, then the prime management content from a
 * PrimeManagementButton built from the current state and the navigation callback.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

class PrimeContentItemLambda(
    private val scope: ColumnScope,
    private val state: PrimeState,
    private val onEvent: (PrimeNavigationAction) -> Unit,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        // visible is fixed at true, so this wrapper never hides the content.
        scope.AnimatedVisibility(
            visible = true,
        ) {
            // A new PrimeManagementButton is built each time this block composes, and
            // PrimeManagementContent is called with it as receiver.
            with(PrimeManagementButton(
                state = state,
                onNavigate = onEvent,
            )) { PrimeManagementContent() }
        }
    }
}
