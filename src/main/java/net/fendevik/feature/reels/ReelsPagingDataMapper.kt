package net.fendevik.feature.reels

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto
import net.fendevik.feature.reels.domain.model.DomainReel

// Collects PagingData<ReelResponseDto> and emits PagingData<DomainReel>
class ReelsPagingDataMapper(
    private val downstream: FlowCollector<PagingData<DomainReel>>
) : FlowCollector<PagingData<ReelResponseDto>> {

    override suspend fun emit(value: PagingData<ReelResponseDto>) {
        downstream.emit(value.map { it.toDomainReel() })
    }
}
