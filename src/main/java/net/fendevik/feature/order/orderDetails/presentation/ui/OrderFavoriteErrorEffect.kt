/*
 * Shows the favourite error as an error toast when one is present. This effect leaves the error
 * set, so each invoke toasts it again until something else clears it.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState

internal class OrderFavoriteErrorEffect(
    private val state: State<FavoriteOrderDetailsState>,
    private val context: Context,
) {

    operator fun invoke(scope: CoroutineScope) {
        state.value.error?.also {
            context.toastError(it)
        }
    }
}
