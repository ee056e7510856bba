/*
 * Builds a MenuItemDetailsViewModel by resolving each constructor dependency from a Koin scope.
 * Because the class implements the function type (Scope, ParametersHolder) ->
 * MenuItemDetailsViewModel, an instance can be passed wherever Koin expects a definition lambda.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MenuItemDetailsViewModelFactory : (Scope, ParametersHolder) -> MenuItemDetailsViewModel {
    /**
     * The ParametersHolder is not read. Koin's get throws if any of these types has no definition
     * reachable from the given scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuItemDetailsViewModel =
        MenuItemDetailsViewModel(
            menuItemDetailsRepository = scope.get<GroceryMenuRepository>(),
            currencyHelper = scope.get<CurrencyHelper>(),
            shareHandler = scope.get<ShareHandler>(),
            deeplinkRepository = scope.get<GroceryDeepLinkRepository>(),
            fendevikFeatureFlags = scope.get<FendevikFeatureFlags>(),
            cartRepository = scope.get<CartRepository>(),
            storeMenuLogEventsUseCase = scope.get<LogEventsUseCase>(),
            ageConfirmationUseCase = scope.get<VisibilityHolder>(),
        )
}
