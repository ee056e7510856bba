/*
 * Maps each emitted PagingData of domain reels into UI reels and forwards it downstream.
 */
package net.fendevik.feature.reels

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.reels.domain.model.DomainReel

class PagingDataMapCollector(
    private val downstream: FlowCollector<PagingData<UIReel>>,
    private val viewModel: ReelsViewModel,
) : FlowCollector<PagingData<DomainReel>> {
    override suspend fun emit(value: PagingData<DomainReel>) {
        // One ReelToItemMapper is created per emission and maps every item in it.
        downstream.emit(value.map(ReelToItemMapper(viewModel)::map))
    }
}
