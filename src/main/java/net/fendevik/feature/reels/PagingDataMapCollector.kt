package net.fendevik.feature.reels

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

class PagingDataMapCollector(
    private val downstream: FlowCollector<PagingData<Any>>,
    private val viewModel: ReelsViewModel,
) : FlowCollector<PagingData<Reel>> {
    override suspend fun emit(value: PagingData<Reel>) {
        // Maps every Reel to a list item before forwarding, with a new mapper per emitted page
        // set.
        downstream.emit(value.map(ReelToItemMapper(viewModel)))
    }
}
