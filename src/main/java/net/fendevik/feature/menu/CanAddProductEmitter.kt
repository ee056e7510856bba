/*
 * Wraps a remote check of whether one product may be added at a branch in a cold flow that emits
 * one Boolean per collection.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.flow

class CanAddProductEmitter(
    val api: MenuItemDetailsRepository,
    val storeId: String,
    val branchId: String,
    val productId: String
) {
    fun asFlow() = flow {
        // A remote of any other type throws ClassCastException here.
        val response =
            (api.remote as MenuItemRemoteDataSource).canAddProduct(
                restaurantId = storeId,
                branchId = branchId,
                productId = productId
            )
        // Adding is allowed unless the backend explicitly says otherwise
        val canAddProduct = response.content?.result ?: true
        emit(canAddProduct)
    }
}
