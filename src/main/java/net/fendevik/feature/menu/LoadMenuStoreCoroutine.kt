package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope

/**
 * Opens the menu of the restaurant handed over as JSON in the "menuStore" argument: the store is
 * put into the UI state and its menu is loaded (see [LoadRestaurantJob]).
 */
class LoadMenuStoreCoroutine(
    private val restaurantJson: String,
    private val viewModel: MenuViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadRestaurantJob(restaurantJson, viewModel).run()
    }
}
