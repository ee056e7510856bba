/*
 * Drives the offer-banner load: builds a fresh collector flow, runs it on the banners I/O
 * dispatcher, shows loading first, sends errors to the error-state collector and writes each
 * result to state.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

internal class OfferBannerObserver (
    private val viewModel: HomeEventHandler
){
    suspend fun observe() {
        OfferBannerCollector(viewModel.bannersRepository)
            .collect()
            .flowOn(viewModel.bannersRepository.ioDispatcher)
            .onStart { ShowOfferBannerLoadingAction(viewModel)(this) }
            .catchError { ErrorStateCollector(viewModel).collect(this, it) }
            .collectLatest {
                // collectLatest cancels a running update if a newer value arrives; the collector
                // emits one value.
                OfferBannerStateUpdater(viewModel)
                    .update(offerBannerState = it)
            }
    }
}
