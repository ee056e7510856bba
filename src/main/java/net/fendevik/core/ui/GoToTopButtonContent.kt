/*
 * Renders a round, accent-colored button with an upward arrow that jumps a lazy list back to its
 * first item when tapped. The caller supplies the coroutine scope and the list state when
 * constructing it. The composable content function is an extension on AnimatedVisibilityScope, so
 * it is called from inside an animated-visibility block. Every click goes through the companion
 * helper, which launches the scroll on that stored scope.
 */
package net.fendevik.core.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoToTopButtonContent(
    private val scope: CoroutineScope, private val listState: LazyListState
) {
    companion object {
        /**
         * scrollToItem is a suspend call, so it must run inside a coroutine; it jumps to index 0
         * without animating.
         */
        private fun scrollToTop(scope: CoroutineScope, listState: LazyListState) {
            scope.launch {
                listState.scrollToItem(0)
            }
        }
    }

    @Composable
    fun AnimatedVisibilityScope.content() {
        Box(
            modifier = Modifier
                .fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // The interaction source is remembered so the same instance survives recomposition;
            // together with indication = null below, taps show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Card(
                modifier = Modifier
                    .padding(
                        bottom = EvolvTheme.spacing.wolf,
                    )
                    .align(Alignment.BottomCenter)
                    .clip(EvolvTheme.shapes.sun)
                    .size(EvolvTheme.iconSizes.deer)
                    .clickable(
                        interactionSource = interactionSource, indication = null
                    ) {
                        scrollToTop(scope, listState)
                    },
                colors = CardDefaults.cardColors(
                    containerColor = EvolvTheme.colors.content.accent.default
                )
            ) {
                Icon(
                    modifier = Modifier.padding(EvolvTheme.spacing.frog),
                    imageVector = Icons.Default.ArrowUpward,
                    contentDescription = null,
                    tint = EvolvTheme.colors.content.secondary.invert
                )
            }
        }
    }
}
