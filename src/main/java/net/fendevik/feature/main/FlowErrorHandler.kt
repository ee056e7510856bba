package net.fendevik.feature.main

import kotlinx.coroutines.flow.FlowCollector

// Ignores the error reported through catchError.
internal suspend fun <T> FlowCollector<T>.FlowErrorHandler() {
}
