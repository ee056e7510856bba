package net.fendevik.core.flagvent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError

// Reloads the flags each time a value is emitted.
internal class FlagsEmitCollector(private val viewModel: FeatureFlagsViewModel) : FlowCollector<List<FeatureFlagUi>?> {
    private var loadJob: Job? = null

    /**
     * Each emission starts a new load and ignores the emitted list. Earlier loads are cancelled, so
     * only the latest may overwrite allFlags.
     */
    override suspend fun emit(value: List<FeatureFlagUi>?) {
        loadJob?.cancel()
        loadJob = viewModel.viewModelScope.launch {
            (viewModel.repository as ExperimentFeatureFlagRepository).load()
                .catchError { }
                .collect { flags ->

                    viewModel.allFlags = flags
                    viewModel.mutableState.update {
                        it.copy(flags = viewModel.allFlags, loading = false)
                    }
                }

        }
    }
}
