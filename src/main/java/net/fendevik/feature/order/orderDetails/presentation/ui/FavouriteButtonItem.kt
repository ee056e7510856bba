/*
 * Renders the add-to-favourites control as a list item, revealed with a 600 ms vertical expand
 * animation. It shows only when the favourites flag is on, the view model's favourite status is
 * known, and the order is either not a partner order or a received partner order. Dependencies are
 * fixed at construction, and the item is drawn by calling the instance as a composable.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.AddOrderToFavouriteCart
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.SaveToFavouriteState

class FavouriteButtonItem(
    private val featureFlags: FendevikFeatureFlags,
    private val viewModel: OrderDetailsViewModel,
    private val details: UiOrderDetails,
    private val scope: ColumnScope,
    private val saveState: State<SaveToFavouriteState>,
    private val deleteState: State<DeleteFromFavouriteState>,
) {


    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A null favourite status hides the control.
        val isSupportedOrder = featureFlags.isFavouriteOrdersEnabled() == true
                && viewModel.isFavoriteRef.value != null
        // Example: a non-partner order shows; a partner order shows only once partnerOrderReceived
        // is true.
        val isBecameSupportedOrder = isSupportedOrder && (
                !details.isPartnerOrder
                        || details.partnerOrderReceived
                )
        // Only the enter transition is set, so hiding uses the default exit.
        scope.AnimatedVisibility(
            visible = isBecameSupportedOrder,
            enter = expandVertically(animationSpec = tween(600)),
        ) {
            // isAdded is true only when the status is exactly true; isFavourite is true while
            // either the save or the delete request is loading.
            AddOrderToFavouriteCart(
                isAdded = viewModel.isFavoriteRef.value == true ,
                isFavourite = saveState.value.isLoading || deleteState.value.isLoading,
                onFavouriteClicked = remember(viewModel) {
                    // Keyed on the view model, so a new function reference is made only when the
                    // view model instance changes.
                    viewModel::toggleFavorite
                },
            )

        }
    }
}
