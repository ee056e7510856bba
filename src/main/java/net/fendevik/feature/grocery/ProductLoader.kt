/*
 * Loads details for one product from the repository and passes each emission to a
 * GroceryStoreCollector tied to productKey. The loading state is set when collection starts, and
 * failures set the error state through catchError.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

internal suspend fun ProductLoader(
    source: MenuItemDetailsViewModel,
    restaurantId: String,
    branchId: String,
    productId: String,
    productKey: String
) {
    // flowOn moves only the repository flow onto the IO dispatcher; onStart, catchError and
    // collection run in the caller's context.
    source.menuItemDetailsRepository.getMenuItemDetails(
        restaurantId = restaurantId,
        branchId = branchId,
        productId = productId,
    ).flowOn(source.menuItemDetailsRepository.ioDispatcher)
        .onStart { SetLoadingStateLambda(source).invoke() }
        .catchError { SetErrorStateLambda(it, source).invoke() }
        .collect(GroceryStoreCollector(source, productKey))
}
