/*
 * Implements ReelsManager by passing the repository and every paging argument to a
 * ReelsPageFetchFlow, which acts as the flow builder block, and moving that work onto the
 * repository's ioDispatcher.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.fendevik.feature.reels.domain.manager.ReelsManager
import net.fendevik.feature.reels.domain.model.DomainReel
import net.fendevik.feature.reels.presentation.data.ReelSpot

class ReelsManagerImpl(
    private val repository: ReelsRepository,
) : ReelsManager {

    override fun getReels(
        type: String,
        title: String,
        query: String,
        spot: ReelSpot,
        page: Int,
        pageSize: Int
    ): Flow<List<DomainReel>> {
        // Nothing runs until the flow is collected, and each collection runs the block again;
        // flowOn moves only the upstream work, so the collector keeps its own context.
        return flow(
            ReelsPageFetchFlow(
                repository,
                type,
                title,
                query,
                spot,
                page,
                pageSize,
            )
        ).flowOn(repository.ioDispatcher)
    }
}
