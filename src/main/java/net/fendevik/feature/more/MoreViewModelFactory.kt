/*
 * Builds a MoreViewModel for Koin. invoke resolves each of its eight dependencies from the given
 * scope by declared type, then passes them by name to the constructor. A new view model is made on
 * each call. Resolution follows the order of the local declarations, so a dependency with no
 * definition in the scope makes the call fail before the constructor runs.
 */
package net.fendevik.feature.more

import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository
import net.fendevik.core.utils.currency.CurrencyHelper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MoreViewModelFactory : (Scope, ParametersHolder) -> MoreViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MoreViewModel {
        // The explicit local types decide what scope.get resolves, since its type parameter is
        // inferred from the expected type of each declaration.
        val userRepository: UserRepository = scope.get()
        val walletRemoteRepository: WalletRemoteRepository = scope.get()
        val loyaltyPointsRepository: LoyaltyPointsRepository = scope.get()
        val featureFlags: FendevikFeatureFlags = scope.get()
        val analytics: FendevikAnalytics = scope.get()
        val localUserSource: LocalUserSource = scope.get()
        val localConfigSource: LocalConfigSource = scope.get()
        val currencyHelper: CurrencyHelper = scope.get()

        return MoreViewModel(
            userRepository = userRepository,
            walletRemoteRepository = walletRemoteRepository,
            loyaltyPointsRepository = loyaltyPointsRepository,
            featureFlags = featureFlags,
            analytics = analytics,
            localUserSource = localUserSource,
            localConfigSource = localConfigSource,
            currencyHelper = currencyHelper
        )
    }
}
