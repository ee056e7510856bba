package net.fendevik.feature.reels

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto

// Collects PagingData<ReelResponseDto> and emits PagingData<UiReel>
class ReelsPagingDataMapper(
    private val downstream: FlowCollector<PagingData<UiReel>>
) : FlowCollector<PagingData<ReelResponseDto>> {

    override suspend fun emit(value: PagingData<ReelResponseDto>) {
        downstream.emit(value.map { it.toDomainReel() })
    }
}
