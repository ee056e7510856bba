package net.fendevik.core.cache.data.local.source.order

import kotlinx.coroutines.flow.Flow

interface LocalOrderSource {

    /**
     * The order request is an opaque string whose format belongs to the caller.
     */
    fun getOrderRequest(): Flow<String?>

    suspend fun saveOrderRequest(orderRequest: String)

    suspend fun removeOrderRequest()
}
