/*
 * Records a search failure in the view model's UI state, storing the error and clearing both the
 * loading and loaded flags.
 */
package net.fendevik.feature.search

import net.fendevik.core.common.data.FendevikError

internal class FendevikErrorCollector(private val viewModel: SearchViewModel
) {

    suspend fun collect(emitter: FendevikError) {
        while (true) {
            val expect = viewModel.mutableUiState.value
            // Retries until no concurrent writer changed the state between the read above and this
            // swap.
            if (viewModel.mutableUiState.compareAndSet(
                    expect = expect,
                    update = expect.copy(error = emitter, isGlobalResultLoading = false, globalResultLoaded = false)
                )
            ) break
        }
    }
}
