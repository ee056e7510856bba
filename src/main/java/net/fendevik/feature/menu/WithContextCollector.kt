package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class WithContextCollector(
    private val downstream: FlowCollector<MenuState>,
    private val store: MenuViewModel
) :
    FlowCollector<AuthenticatedItemsState> {
    override suspend fun emit(value: AuthenticatedItemsState) {
        // Only the layout build runs on the store's dispatcher. Emitting stays in the collector's
        // own context, as Flow requires.
        val filterResult = withContext(store.dispatcher) {
            value.buildLayout(store)
        }
        downstream.emit(filterResult)
    }
}
