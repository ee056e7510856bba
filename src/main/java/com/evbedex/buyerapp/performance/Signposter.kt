/*
 * A process-wide singleton exposing begin, end and emit markers keyed by a message string; each
 * call returns at once without touching the counter or the map.
 */
package com.evbedex.buyerapp.performance

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object Signposter {
    private val idGenerator: AtomicInteger = AtomicInteger(0)
    private val states: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    fun begin(message: String) {
        // Intentionally a no-op.
    }

    fun end(message: String) {
        // Intentionally a no-op.
    }

    fun emit(message: String) {
        // Intentionally a no-op.
    }
}
