/*
 * Converts a domain item collection into its UI form and writes it into the view model's shared UI
 * state. Collection details are formatted with the view model's currency helper, while the status
 * fields are copied across unchanged.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * Helper class to handle currency state updates
 */
internal class CurrencyStateUpdater(
    private val source: DomainItemCollection,
    private val viewModel: ItemCollectionViewModel
) {
    suspend fun updateState() {
        val currencyHelper: CurrencyHelper = viewModel.currencyHelper
        // Errors that are not already FendevikError are wrapped as General, using their toString
        // text.
        val uiCollection = UiItemCollection(
            itemCollectionDetails = source.itemCollectionDetails.toRestaurantSection(currencyHelper),
            errors = source.errors.map { it as? FendevikError ?: FendevikError.General(it.toString()) },
            isSuccess = source.isSuccess,
            message = source.message,
            statusCode = source.statusCode,
        )
        // Publishing the collection also stops loading and clears any earlier error.
        viewModel.mutableUiState.update {
            it.copy(itemCollection = uiCollection, isLoading = false, error = null)
        }
    }
}
