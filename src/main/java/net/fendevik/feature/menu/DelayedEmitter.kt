/*
 * Calls the remote deleteFavourite with the page and item count, then emits a single Unit once it
 * returns.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitter(
    private val repository: MenuDataRepository,
    private val page: Int,
    private val itemPerPage: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        repository.remote.deleteFavourite(page, itemPerPage)
        collector.emit(Unit)
    }
}
