/*
 * Fetches the favourite-store response for a fixed page and timestamp from the remote source and
 * emits it to the collector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.menu.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto

class CachedMenuFlow(
    private val repository: MenuDataRepository,
    private val page: Int,
    private val timestamp: Long
) {
    /**
     * Nothing is emitted if the remote call throws.
     */
    suspend operator fun invoke(
        emit: FlowCollector<PostFavouriteStoreResponseDto>
    ) = emit.emit(repository.remote.storeFavourite(page,timestamp))
}
