/*
 * Renders the gift card section inside a lazy list item. It appears only when the gift feature
 * flag is on and plans are non-null. uiState.isLoading is the AnimatedContent target, so
 * PrimeGiftCardContent animates between its shimmer and the loaded card.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

class PrimeContentSection(
    private val state: FlagState,
    private val uiState: PrimeState,
    private val onGiftClick: (PrimeSideEffect) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Both conditions are needed; if plans is null, nothing is emitted, including the spacer.
        if (state.isPrimeGiftEnabled && uiState.plans != null) {
            Spacer(modifier = Modifier.height(32.dp))
            // The lambda runs for each target value rendered, building a new PrimeGiftCardContent
            // each time.
            AnimatedContent(
                targetState = uiState.isLoading,
                label = "",
            ) { isLoading ->
                with(
                    PrimeGiftCardContent(
                        onGiftClick
                    )
                ) {
                    // Content extends AnimatedContentScope, so it can only be called inside this
                    // lambda.
                    Content(isLoading)
                }

            }
        }
    }
}
