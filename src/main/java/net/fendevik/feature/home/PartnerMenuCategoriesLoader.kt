/*
 * Loads the partner with its menu categories: the repository flow runs on its I/O dispatcher, a
 * loading action fires on start, errors go to the error event handler, and each emitted value
 * replaces the grocery-home part of the screen state.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

internal class PartnerMenuCategoriesLoader(
    private val stateHolder: PartnerMenuStateHolder
) {
    suspend fun load() {
        stateHolder.partnerWithMenuCategoriesRepository
            .getPartnerWithMenuCategories()
            .flowOn(stateHolder.partnerWithMenuCategoriesRepository.ioDispatcher)
            .onStart { ShowPartnerMenuLoadingAction(stateHolder)(this) }
            .catchError { ErrorEventHandler(stateHolder).handle(it) }
            .collect {
                // The store and its categories are mapped with the holder's currency helper.
                stateHolder.updateState(
                    stateHolder.currentState().copy(
                        partnerWithMenuCategories = it.toGroceryHome(stateHolder.currencyHelper),
                        isPartnerWithMenuCategoriesLoading = false,
                    )
                )
            }
    }
}
