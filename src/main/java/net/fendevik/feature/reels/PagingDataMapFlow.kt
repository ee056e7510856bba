package net.fendevik.feature.reels

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.domain.model.DomainReel

/** The pages of domain reels, each reel mapped to its screen reel ([PagingDataMapCollector]). */
class PagingDataMapFlow(
    private val upstream: Flow<PagingData<DomainReel>>,
    private val viewModel: ReelsViewModel,
) : Flow<PagingData<UIReel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<UIReel>>) {
        upstream.collect(PagingDataMapCollector(collector, viewModel))
    }
}
