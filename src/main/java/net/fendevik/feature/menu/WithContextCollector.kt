/*
 * Wraps a collector so that each MessageContent is turned into a MenuItemContentHolder by
 * buildMenuLayout on the view model's dispatcher and then passed downstream.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class WithContextCollector(
    private val downstream: FlowCollector<MenuItemContentHolder>,
    private val store: MenuViewModel
) :
    FlowCollector<MessageContent> {
    override suspend fun emit(value: MessageContent) {
        val filterResult = withContext(store.dispatcher) {
            buildMenuLayout(value, store)
        }
        // Emitting after withContext returns keeps downstream emission in the collector's own
        // context.
        downstream.emit(filterResult)
    }
}
