/*
 * Suspends while it collects restaurant reels for a branch and unit into a
 * RestaurantReelsCollector bound to the view model.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import net.fendevik.feature.reels.presentation.data.ReelSpot

internal suspend fun GroceryDetailsViewModel.loadRestaurantReels(branchId: Int, unitId: Int) {
    // Flow errors are caught and dropped, so this returns normally.
    reelsManager.getReels(
        "",
        branchId.toString(),
        unitId.toString(),
        ReelSpot.Restaurant,
        1,
        1
    )
        .onStart {
        }.catch {
        }.collect(RestaurantReelsCollector(this))
}
