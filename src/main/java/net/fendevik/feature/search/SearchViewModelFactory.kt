/*
 * Builds SearchViewModel for Koin, resolving each of its dependencies, including the
 * SavedStateHandle, from the given scope.
 */
package net.fendevik.feature.search

import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchViewModelFactory constructor() :
    (Scope, ParametersHolder) -> SearchViewModel {

    /**
     * The ParametersHolder is not read. All five arguments come from scope.get by class, so the
     * Koin module decides what the view model receives, not the caller.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchViewModel =
        SearchViewModel(
            repository = scope.get(SearchPagingRepository::class),
            currencyHelper = scope.get(CurrencyHelper::class),
            analytics = scope.get(FendevikAnalytics::class),
            savedStateHandle = scope.get(SavedStateHandle::class),
            fendevikFeatureFlags = scope.get(FendevikFeatureFlags::class),
        )
}
