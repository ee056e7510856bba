/*
 * Holds the earn-points screen state in a single state flow and changes it only through onEvent,
 * which sends each event to a private handler. Loading providers for a cart collects a repository
 * flow, maps each response to UI items and stores them. Provider edits, info-box toggles and
 * selection changes then rewrite that stored state with copy. selectedProviderInfo is derived from
 * the selected id and the list, so it is rebuilt after a selection change and after each new
 * provider list while a provider is selected.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.coupons.LoyaltyRepository
import net.fendevik.feature.coupons.LoyaltyRepositoryImpl
import net.fendevik.feature.coupons.ProvidersFlow
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.mapper.toUi

class EarnPointViewModel(
    private val loyaltyRepository: LoyaltyRepository,
) : ViewModel() {

    /**
     * Only this class writes the state; every change goes through update with copy, so fields not
     * named keep their values.
     */
    private val _earnPointState: MutableStateFlow<EarnPointState> = MutableStateFlow(
        value = EarnPointState(),
    )

    val earnPointState: StateFlow<EarnPointState> = _earnPointState

    fun onEvent(event: EarnPointEvents) {
        when (event) {
            is EarnPointEvents.GetProviders -> {
                // The returned Job is not kept, so each GetProviders event starts another
                // collection of its own.
                getProviders(event.cartId)
            }

            is EarnPointEvents.ProviderChanged -> {
                onProviderChanged(event.provider)
            }

            is EarnPointEvents.ShowHideProvidersInfoBox -> {
                onProvidersInfoBoxClicked()
            }

            is EarnPointEvents.SelectedProviderChange -> {
                onSelectedProviderChange(event.id)
                // Order matters: the selection is toggled first, so the info is built from the new
                // id; after a deselect it holds a null id and a null number.
                setSelectProviderWithDefaultNumber()
            }
        }
    }

    private fun getProviders(cartId: String): Job = viewModelScope.launch {
        // Providers flow built by the repository and run on its dispatcher
        val repository = loyaltyRepository as LoyaltyRepositoryImpl
        flow(ProvidersFlow(repository, cartId)).flowOn(repository.ioDispatcher).onStart {
            // isLoading is raised before the request and lowered by an error or by each emitted list.
            _earnPointState.update { it.copy(isLoading = true) }
        }.catchError { e ->
            _earnPointState.update { it.copy(isLoading = false, error = e.message) }
        }.map { response ->
            response.toUi()
        }.collect { providersList ->
            _earnPointState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    providersList = providersList,
                )
            }

            // A fresh list may carry a different default membership, so the selected provider's
            // info is rebuilt from it.
            if (earnPointState.value.selectedProviderId != null) {
                setSelectProviderWithDefaultNumber()
            }
        }
    }

    private fun onProviderChanged(updatedProvider: UiProvidersItem) {
        _earnPointState.update {
            // A null list stays null; every provider whose id matches is replaced, and the others
            // are kept as they are.
            it.copy(providersList = it.providersList?.map { provider ->
                if (provider.providerId == updatedProvider.providerId) {
                    updatedProvider
                } else provider
            })
        }
    }

    private fun onProvidersInfoBoxClicked() {
        _earnPointState.update {
            it.copy(isProvidersInfoBoxVisible = it.isProvidersInfoBoxVisible.not())
        }
    }

    // Selecting the already selected provider clears the selection
    private fun onSelectedProviderChange(id: Int) {
        // Example: with provider 3 selected, id 3 clears the selection and id 5 selects 5.
        if (earnPointState.value.selectedProviderId == null || earnPointState.value.selectedProviderId != id) {
            _earnPointState.update { it.copy(selectedProviderId = id) }
        } else {
            _earnPointState.update { it.copy(selectedProviderId = null) }
        }
    }

    private fun setSelectProviderWithDefaultNumber() {
        // Null when the list is null, nothing is selected or no provider has the selected id.
        val defaultNumber = earnPointState.value.providersList?.firstOrNull { provider ->
            provider.providerId == earnPointState.value.selectedProviderId
        }?.defaultMemberships
        _earnPointState.update {
            it.copy(
                selectedProviderInfo = SelectedProviderInfo(
                    providerId = earnPointState.value.selectedProviderId,
                    membershipNumber = defaultNumber,
                )
            )
        }
    }
}
