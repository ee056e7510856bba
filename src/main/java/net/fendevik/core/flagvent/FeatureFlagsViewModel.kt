/*
 * Holds the state of a feature-flag editing screen and turns UI events into state changes. Loaded
 * flags are kept in allFlags, edits that differ from their loaded value in filters, and the shown
 * list in a StateFlow. Search text and the value filter are applied over allFlags with pending
 * edits laid on top. Saving maps each pending edit to a domain flag and writes it on ioDispatcher,
 * while the restart need is computed at once from FeatureFlag.all. Load, save and emit all cast
 * the repository to ExperimentFeatureFlagRepository, so it must be that type.
 */
package net.fendevik.core.flagvent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.common.extensions.deleteIf
import net.fendevik.core.common.extensions.replace
import net.fendevik.core.common.extensions.updateOrAdd

internal class FeatureFlagsViewModel(
    val repository: FlagventCallback,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object {
        const val version = 0
    }

    /**
     * Flags as last loaded; applyFilterChange compares each edit against these values.
     */
    internal var allFlags: List<FeatureFlagUi> = emptyList()
    /**
     * Pending edits, at most one per key, kept only while a flag's value differs from its loaded
     * value.
     */
    val filters: ArrayList<FeatureFlagUi> = arrayListOf()

    internal val mutableState = MutableStateFlow(FeatureFlagsState())
    val state = mutableState.asStateFlow()

    fun onEvent(event: FeatureFlagsEvent) {
        when (event) {
            is FlagChange -> updateFilter(event.flag, event.newValue)
            // The save is launched in the background, and the state update below runs without
            // waiting for it.
            SaveAction -> {
                viewModelScope.launch(ioDispatcher) {
                    with(repository as ExperimentFeatureFlagRepository) {
                        saveFlags(filters.map { flag ->
                            FeatureFlagDomain(
                                flag.key,
                                when (flag.value) {
                                    is FlagventBase.Default -> DefaultFlagType
                                    is FlagventBase.Disabled -> FeatureFlagRemoteValueFalse
                                    is FlagventBase.Enabled -> FeatureFlagValue(flag.value.value)
                                }, flag.remoteValue
                            )
                        })
                    }
                }
                mutableState.update {

                    // True when any edited key is found in FeatureFlag.all with enabled true; an
                    // edited key with no match there counts as false.
                    val update = filters.any { flag ->
                        FeatureFlag.all.firstOrNull {
                            it.key == flag.key
                        }?.enabled == true
                    }
                    it.copy(shouldRestart = update)
                }
            }

            // loading turns false on an error or on each emission. Each list replaces allFlags and
            // is shown as loaded, without search text or filter, until the next TextFlagChange or
            // FilterChange.
            LoadFlagsAction -> {
                viewModelScope.launch {
                    (repository as ExperimentFeatureFlagRepository).load()
                        .catchError {
                            mutableState.update { current ->
                                current.copy(loading = false)
                            }
                        }
                        .collect { flags ->

                            allFlags = flags
                            mutableState.update {
                                it.copy(flags = allFlags, loading = false)
                            }
                        }
                }
            }

            is TextFlagChange -> {
                mutableState.update {
                    it.copy(searchText = event.text)
                }
                applyFilters()
            }

            is FilterChange -> {
                mutableState.update {
                    it.copy(filter = event.value)
                }
                applyFilters()
            }

            ResetStateAction -> {
                // Clearing filters also drops every unsaved edit.
                mutableState.value = FeatureFlagsState()
                allFlags = emptyList()
                filters.clear()
            }

            // Errors from emit() are swallowed; each emission makes FlagsEmitCollector reload the
            // flags.
            CloseEvent -> {
                viewModelScope.launch {
                    (repository as ExperimentFeatureFlagRepository).emit()
                        .catchError { }
                        .collect(FlagsEmitCollector(this@FeatureFlagsViewModel))
                }
            }
        }
    }

    /**
     * Overlays pending edits by key, keeps keys containing the search text ignoring case, then
     * keeps flags whose value has the same class as the filter, and a null filter keeps all.
     * Example: search "pay" with filter Enabled keeps "PaymentNew" edited to Enabled and drops
     * "checkout".
     */
    private fun applyFilters() {
        val text = mutableState.value.searchText
        val flagValue = mutableState.value.filter

        val filteredListWithNew = allFlags.map { flag ->

            val newValue = filters.firstOrNull { it.key == flag.key }

            newValue?.let {
                flag.copy(value = newValue.value)
            } ?: flag

        }.filter { flag ->

            flag.key.contains(text, ignoreCase = true)
        }.filter { flag ->
            flag.value?.javaClass == flagValue?.javaClass || flagValue == null

        }

        mutableState.update {
            it.copy(flags = filteredListWithNew)
        }
    }


    /**
     * Records the edit when it differs from the loaded value, otherwise removes any pending edit
     * for that key, so setting a flag back to its loaded value clears it. A key missing from
     * allFlags is compared against null.
     */
    fun applyFilterChange(flag: FeatureFlagUi) {
        val oldValue = allFlags.find {
            it.key == flag.key
        }

        if (flag.value != oldValue?.value) {
            filters.updateOrAdd(flag, {
                it.key == flag.key
            })
        } else {
            filters.deleteIf {
                it.key == flag.key
            }

        }
    }

    /**
     * If the shown list is null, returns before the edit is recorded.
     */
    fun updateFilter(flag: FeatureFlagUi, value: FlagventBase) {

        val updatedFlag = flag.copy(value = value)

        val list = state.value.flags?.replace(updatedFlag) {
            it.key == updatedFlag.key
        } ?: return

        mutableState.update {
            it.copy(flags = list)
        }

        applyFilterChange(updatedFlag)
    }

}
