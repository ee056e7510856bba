/*
 * Holds what partner-menu loading needs: the repository dependencies, the currency helper, state
 * read and write callbacks, and a coroutine scope.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope

import net.fendevik.core.utils.currency.CurrencyHelper

internal class PartnerMenuStateHolder(
    val partnerWithMenuCategoriesRepository: HomeDependencies,
    val currencyHelper: CurrencyHelper,
    val updateState: (HomeScreenState) -> Unit,
    val currentState: () -> HomeScreenState,
    val viewModelScope: CoroutineScope
)
