/*
 * Loads banners on the repository's IO dispatcher and hands each emitted result to an
 * ItemCollectionCollector for the same view model. Because onStart comes after flowOn,
 * loadHomeData runs first, in the caller's context, and failures go to updateUiStateWithError.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class HomeFlowCollector(
    private val viewModel: HomeViewModel2
) {
    suspend fun collect() {
        val repo = viewModel.bannersRepository

        flow { emit(repo.loadBanners()) }
            .flowOn(repo.ioDispatcher)
            .onStart { viewModel.loadHomeData() }
            .catchError { error -> updateUiStateWithError(error, viewModel) }
            .collect(ItemCollectionCollector(viewModel))
    }
}
