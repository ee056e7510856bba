/*
 * Loads banners through the view model's repository and mirrors the request's progress in the view
 * model's state. A one-shot flow runs fetchBanners on the repository IO dispatcher, and onStart
 * marks the state as loading. An error clears loading and sets the error flags. A result resets
 * every error flag, records whether the list is empty and stores the banners. Each update copies
 * the current state, so unrelated fields keep their values.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class HomeLocationLoader(private val viewModel: HomeViewModel2) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        flow {
            emit(repository.fetchBanners())
        }
            .flowOn(repository.ioDispatcher)
            .onStart {
                viewModel.updateState(
                    viewModel.currentState().copy(
                        isLoading = true,
                    )
                )
            }
            .catchError {
                viewModel.updateState(
                    viewModel.currentState().copy(
                        isLoading = false,
                        isError = true,
                        isInternalServerError = it is Exception,
                    )
                )
            }
            .collectLatest {
                viewModel.updateState(
                    viewModel.currentState().copy(
                        isLoading = false,
                        isError = false,
                        isInternalServerError = false,
                        isEmpty = it.isEmpty(),
                        isLoadingError = false,
                        banners = it,
                    )
                )
            }
    }
}
