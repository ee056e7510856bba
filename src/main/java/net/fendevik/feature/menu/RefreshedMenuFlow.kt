/*
 * Asks the remote source whether the page and timestamp are a favourite, and emits the answer.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

class RefreshedMenuFlow(
    private val repository: MenuDataRepository,
    private val page: Int,
    private val timestamp: Long
) {
    suspend operator fun invoke(
        emit: FlowCollector<Boolean>
    ) = emit.emit(repository.remote.isFavourite(page,timestamp))
}
