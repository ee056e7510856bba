package net.fendevik.feature.reels

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto
import net.fendevik.feature.reels.domain.model.DomainReel

/** The pages of reel responses, each reel mapped to its domain reel ([ReelsPagingDataMapper]). */
class ReelsEventFlow(private val upstream: Flow<PagingData<ReelResponseDto>>) : Flow<PagingData<DomainReel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<DomainReel>>) {
        upstream.collect(ReelsPagingDataMapper(collector))
    }
}
