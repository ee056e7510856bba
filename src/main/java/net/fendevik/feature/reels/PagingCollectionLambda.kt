/*
 * Loads the reels paging stream for the view model's reel, restaurant, branch and spot. It caches
 * the stream in viewModelScope, passes errors to ErrorStateUpdater and hands each mapped
 * PagingData to PagingDataUpdater.
 */
package net.fendevik.feature.reels

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import net.fendevik.core.common.extensions.catchError

class PagingCollectionLambda(private val viewModel: ReelsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        PagingDataMapFlow(
            viewModel.reelsRepository
                .getReelsPagingData(
                    viewModel.reelId,
                    viewModel.restaurantId,
                    viewModel.branchId,
                    viewModel.spot,
                )
                .cachedIn(viewModel.viewModelScope)
                .catchError { ErrorStateUpdater(viewModel).update(it) },
            viewModel,
        )
            .collectLatest(PagingDataUpdater(viewModel))
    }
}
