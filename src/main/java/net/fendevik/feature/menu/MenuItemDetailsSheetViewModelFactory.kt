/*
 * Builds MenuItemDetailsSheetViewModel for Koin by resolving each dependency from the given scope
 * and passing it in by name.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MenuItemDetailsSheetViewModelFactory : Function2<Scope, ParametersHolder, MenuItemDetailsSheetViewModel> {
    /**
     * Every input comes from the scope, so Koin must declare all seven types there; scope.get
     * throws for any that is missing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemDetailsSheetViewModel {
        val repository = scope.get<MenuItemDetailsRepository>()
        val currencyHelper = scope.get<CurrencyHelper>()
        val navigationEvent = scope.get<MenuNavigationEvent>()
        val menuRemoteDependencies = scope.get<MenuRemoteDependencies>()
        val fendevikFeatureFlags = scope.get<FendevikFeatureFlags>()
        val cartRepository = scope.get<CartRepository>()
        val menuAnalyticsHolder = scope.get<MenuAnalyticsHolder>()

        // Some dependencies go in under other parameter names: MenuNavigationEvent as
        // shareHandler, MenuRemoteDependencies as deeplinkRepository and MenuAnalyticsHolder as
        // storeMenuLogEventsUseCase.
        return MenuItemDetailsSheetViewModel(
            menuItemDetailsRepository = repository,
            currencyHelper = currencyHelper,
            shareHandler = navigationEvent,
            deeplinkRepository = menuRemoteDependencies,
            fendevikFeatureFlags = fendevikFeatureFlags,
            cartRepository = cartRepository,
            storeMenuLogEventsUseCase = menuAnalyticsHolder
        )
    }
}
