/*
 * Keeps an order request as a string, exposed as a nullable flow, and saves or removes it with
 * suspending calls.
 */
package net.fendevik.core.cache.data.local.source.order

import kotlinx.coroutines.flow.Flow

@Suppress("INAPPLICABLE_JVM_NAME")
interface LocalOrderSource {

    val orderRequest: Flow<String?>

    @JvmName("orderRequestFlow")
    fun getOrderRequest(): Flow<String?> = orderRequest

    suspend fun saveOrderRequest(orderRequest: String)

    suspend fun removeOrderRequest()
}
