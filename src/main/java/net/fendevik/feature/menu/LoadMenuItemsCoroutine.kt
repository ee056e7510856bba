package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope

/** Loads the menu (categories and items) of one restaurant branch into the UI state. */
class LoadMenuItemsCoroutine(
    private val viewModel: MenuViewModel,
    private val restaurantId: Int,
    private val branchId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadMenuItems(restaurantId, branchId)
    }
}
