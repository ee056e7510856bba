/*
 * Builds a HomeViewModel for Koin from the resolution scope. Each of the five dependencies is
 * looked up by type and passed by name, and the parameters holder is ignored.
 */
package net.fendevik.feature.home

import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("TooManyFunctions")
internal class HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * Each scope.get throws if its type has no definition in the scope, so all five types must be
     * registered before this factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        val bannersRepository = scope.get<HomeBannersRepository>()
        val restaurantsRepository = scope.get<HomeRestaurantsRepository>()
        val currencyHelper = scope.get<CurrencyHelper>()
        val savedStateHandle = scope.get<SavedStateHandle>()
        val analytics = scope.get<FendevikAnalytics>()

        return HomeViewModel(
            bannersRepository = bannersRepository,
            restaurantsRepository = restaurantsRepository,
            currencyHelper = currencyHelper,
            savedStateHandle = savedStateHandle,
            analytics = analytics,
        )
    }
}
