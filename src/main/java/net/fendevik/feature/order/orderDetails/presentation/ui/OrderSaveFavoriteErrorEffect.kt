/*
 * Shows the save-to-favourite error as an error toast whenever one is present. The error is not
 * reset, so each invoke shows it again while it remains.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.SaveToFavouriteState

internal class OrderSaveFavoriteErrorEffect(
    private val state: State<SaveToFavouriteState>,
    private val context: Context,
) {

    operator fun invoke(scope: CoroutineScope) {
        state.value.error?.also {
            context.toastError(it)
        }
    }
}
