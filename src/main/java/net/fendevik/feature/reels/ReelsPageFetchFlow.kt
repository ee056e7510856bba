/*
 * Acts as the body of a flow: it fetches one page of reels from the remote source with the given
 * filters and emits that page once as domain reels.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.domain.model.DomainReel
import net.fendevik.feature.reels.presentation.data.ReelSpot

internal class ReelsPageFetchFlow(
    private val repository: ReelsRepository,
    private val type: String,
    private val title: String,
    private val query: String,
    private val spot: ReelSpot,
    private val page: Int,
    private val pageSize: Int
) : suspend (FlowCollector<List<DomainReel>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<DomainReel>>) {
        collector.emit(
            (repository.remoteReelsSource as ReelsRemoteDataSourceImpl)
                .getReels(type, title, query, spot, page, pageSize)
                .reels?.map { it.toDomainReel() }.orEmpty()
        )
    }
}
