/*
 * Builds an ItemCollectionViewModel for Koin by resolving four dependencies from the scope:
 * currency helper, item collection dependencies, feature flags and analytics. The parameters
 * holder is not read.
 */
package net.fendevik.feature.home

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("TooManyFunctions")
internal class PromotionViewModelFactory : Function2<Scope, ParametersHolder, ItemCollectionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemCollectionViewModel {
        val currencyHelper = scope.get<CurrencyHelper>()
        // The ItemCollectionDependencies instance is what the view model receives under the name
        // itemCollectionRepository.
        val itemCollectionRepository = scope.get<ItemCollectionDependencies>()
        val flags = scope.get<FendevikFeatureFlags>()
        val analytics = scope.get<FendevikAnalytics>()

        return ItemCollectionViewModel(
            currencyHelper = currencyHelper,
            itemCollectionRepository = itemCollectionRepository,
            featureFlags = flags,
            analytics = analytics,
        )
    }
}
