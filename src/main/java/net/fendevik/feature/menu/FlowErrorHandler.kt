package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

// Swallows the upstream error without emitting anything.
suspend fun FlowErrorHandler(
    collector: FlowCollector<MenuMessage?>,
    e: Throwable,
) {
}
