package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.presentation.data.UiRestaurant

/** Loads the coupons of one restaurant branch into the UI state (see [LoadCouponsAction]). */
class LoadCouponsCoroutine(
    private val viewModel: MenuViewModel,
    private val restaurantId: Int,
    private val branchId: Int,
    private val restaurant: UiRestaurant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadCouponsAction(viewModel, storeBranchId = branchId, storeId = restaurantId, restaurant = restaurant)()
    }
}
