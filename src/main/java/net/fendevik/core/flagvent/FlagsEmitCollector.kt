package net.fendevik.core.flagvent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError

// Reloads the flags each time a value is emitted.
internal class FlagsEmitCollector(private val viewModel: FeatureFlagsViewModel) : FlowCollector<List<FeatureFlagUi>?> {
    /**
     * Each emission starts a new load and ignores the emitted list. Earlier loads keep running, so
     * several may overwrite allFlags.
     */
    override suspend fun emit(value: List<FeatureFlagUi>?) {
        viewModel.viewModelScope.launch {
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
