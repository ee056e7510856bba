/*
 * Draws one lazy-list item for the Prime screen: a 10dp gap followed by animated receipt-button
 * content. The item holds the screen state, context and both callbacks, and passes them through
 * unchanged to ReceiptButtonAnimatedContent.
 */
package net.fendevik.feature.prime

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

class PrimeContentItem(
    private val onAction: (PrimeScreenAction) -> Unit,
    private val context: Context,
    private val state: PrimeState,
    private val onDismiss: (PrimeNavigationAction) -> Unit,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item.
     */
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(10.dp))

        // True only if the active-subscription flag is showing, subscription details exist,
        // invoiceUrl is neither null nor empty and invoiceId is non-empty; an empty invoiceId
        // alone makes it false.
        val showReceiptButton = state.let {
            it.isActiveSubscribed?.isShowing == true
                    && it.subscriptionDetails != null
                    && !it.subscriptionDetails.invoiceUrl
                .isNullOrEmpty()
                    && it.subscriptionDetails.invoiceId.isNotEmpty()
        }

        // The animation runs each time showReceiptButton changes between true and false.
        AnimatedContent(
            targetState = showReceiptButton,
            label = ""
        ) {
            ReceiptButtonAnimatedContent(
                onAction,
                context,
                state,
                onDismiss
            )
        }
    }
}
