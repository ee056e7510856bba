/*
 * Builds a MenuViewModel by resolving each of its constructor dependencies, SavedStateHandle
 * included, from a Koin scope. If any type has no definition in that scope, Koin's get throws and
 * the view model is not created.
 */
package net.fendevik.feature.menu

import androidx.lifecycle.SavedStateHandle

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.reels.domain.manager.ReelsManager

/**
 * Because it is an object of the function type, it can be passed wherever Koin expects a
 * definition lambda taking a Scope and a ParametersHolder.
 */
object MenuViewModelFactory : (Scope, ParametersHolder) -> MenuViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MenuViewModel {

        return MenuViewModel(
            menuRepository = scope.get<MenuRepository>(),
            nearestStoreRepository = scope.get<NearestStoreRepository>(),
            couponsRepository = scope.get<MenuCouponsRepository>(),
            favouriteStoreRepository = scope.get<MenuDataRepository>(),
            currencyHelper = scope.get<CurrencyHelper>(),
            localUserSource = scope.get<LocalUserSource>(),
            savedStateHandle = scope.get<SavedStateHandle>(),
            cartRepository = scope.get<CartRepository>(),
            logEventsUseCase = scope.get<MenuAnalyticsHolder>(),
            shareHandlerUseCase = scope.get<MenuNavigationEvent>(),
            deeplinkRepository = scope.get<MenuRemoteDependencies>(),
            reelsManager = scope.get<ReelsManager>(),
            fendevikFeatureFlags = scope.get<FendevikFeatureFlags>(),
        )
    }
}
