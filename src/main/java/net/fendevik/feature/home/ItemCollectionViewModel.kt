/*
 * Loads item collection data once, when the view model is created, and keeps the screen state in a
 * state flow. Values from ItemCollectionFlow are produced on the repository's ioDispatcher.
 * SetLoadingStateAction runs as collection starts, failures go to ErrorStateUpdater, and each
 * value goes to CurrencyStateUpdater.
 */
package net.fendevik.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper

class ItemCollectionViewModel internal constructor(
    internal val currencyHelper: CurrencyHelper,
    private val itemCollectionRepository: ItemCollectionDependencies,
    featureFlags: FendevikFeatureFlags,
    internal val analytics: FendevikAnalytics
) : ViewModel() {

    /**
     * A null discount flag counts as false. The offers page is on if either the national-day flag
     * or the home offers flag returns true.
     */
    internal val mutableUiState = MutableStateFlow(
        ItemCollectionState(
            null,
            false,
            null,
            isItemDiscountEnabled = featureFlags.isItemDiscountEnabled() ?: false,
            isOffersPageNationalDayEnabled = featureFlags.isOffersPageNationalDayEnabled() == true
                || featureFlags.isHomeOffersPageEnabled() == true,
        )
    )

    /**
     * This is the same object as mutableUiState, so outside callers can also set its value.
     */
    val uiState: MutableStateFlow<ItemCollectionState> = mutableUiState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            flow { ItemCollectionFlow(itemCollectionRepository)(this) }
                .flowOn(itemCollectionRepository.ioDispatcher)
                .onStart { SetLoadingStateAction(this@ItemCollectionViewModel)(this) }
                .catchError { ErrorStateUpdater(this@ItemCollectionViewModel).setError(it) }
                .collectLatest { CurrencyStateUpdater(it, this@ItemCollectionViewModel).updateState() }
        }
    }
}
