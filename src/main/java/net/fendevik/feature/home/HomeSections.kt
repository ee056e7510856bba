package net.fendevik.feature.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Loads the home banners ([BannerLoader]) into the state: banner loading is on while they load
 * ([ShowBannersLoadingAction]), an error goes to [ErrorStateCollector], the banners are mapped to
 * their UI model ([MappingFlowCollector]).
 */
internal class HomeContentCollector(private val viewModel: HomeEventHandler) {
    suspend operator fun invoke() {
        val repository = viewModel.bannersRepository
        flow { BannerLoader(repository)(this) }
            .flowOn(repository.ioDispatcher)
            .onStart { ShowBannersLoadingAction(viewModel).collect() }
            .catchError { ErrorStateCollector(viewModel).collect(this, it) }
            .collect(
                MappingFlowCollector { banners ->
                    viewModel.updateState(
                        viewModel.currentState().copy(isBannersLoading = false, bannersList = banners)
                    )
                }
            )
    }
}

/** Loads the main (special) banner ([MainBannerFlow]) into the state ([MainBannerStateUpdater]). */
internal class PrimarySectionCollector(private val viewModel: HomeEventHandler) {
    suspend operator fun invoke() {
        val repository = viewModel.bannersRepository
        flow { MainBannerFlow(repository)(this) }
            .flowOn(repository.ioDispatcher)
            .onStart { viewModel.updateState(viewModel.currentState().copy(isMainBannerLoading = true)) }
            .catchError { ErrorStateCollector(viewModel).collect(this, it) }
            .collectLatest { MainBannerStateUpdater(viewModel)(it) }
    }
}

/** Loads the offers banner ([OfferBannerObserver]). */
internal class SecondarySectionCollector(private val viewModel: HomeEventHandler) {
    suspend operator fun invoke() {
        OfferBannerObserver(viewModel).observe()
    }
}
