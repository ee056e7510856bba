/*
 * Shows the delete-from-favourite error as an error toast when one is present. The error is never
 * cleared here, so every invoke toasts it again while it stays non-null.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState

internal class OrderDeleteFavoriteErrorEffect(
    private val state: State<DeleteFromFavouriteState>,
    private val context: Context,
) {

    operator fun invoke(scope: CoroutineScope) {
        state.value.error?.also {
            context.toastError(it)
        }
    }
}
