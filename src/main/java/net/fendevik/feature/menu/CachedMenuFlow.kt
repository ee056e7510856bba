package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

class CachedMenuFlow(
    private val repository: MenuDataRepository,
    private val page: Int,
    private val timestamp: Long
) {
    suspend operator fun invoke(
        emit: FlowCollector<Any?>
    ) = emit.emit(repository.remote.storeFavourite(page,timestamp))
}
