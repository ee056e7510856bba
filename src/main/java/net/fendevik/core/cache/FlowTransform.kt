package net.fendevik.core.cache

import kotlinx.coroutines.flow.Flow

/**
 * Transform this flow according to the given [transform] lambda
 */
fun <T, R> Flow<T>.transformFlow(transform: (T) -> R) = MappedFlow(this, transform)
