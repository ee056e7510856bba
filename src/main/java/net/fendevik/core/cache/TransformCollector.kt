/*
 * Emits transform(value) downstream. Any Exception thrown by transform becomes a null emission,
 * and the flow keeps going.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector<T, R>(
    private val collector: FlowCollector<R?>, private val transform: (T) -> R,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val transformResult = try {
            transform(value)
        } catch (ex: Exception) {
            null
        }

        collector.emit(transformResult)
    }

}
