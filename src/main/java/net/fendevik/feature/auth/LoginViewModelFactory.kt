/*
 * Gives Koin a definition function that builds PreAuthViewModel from the scope's local user
 * source, auth dependencies and feature flags.
 */
package net.fendevik.feature.auth

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginViewModelFactory: (Scope, ParametersHolder) -> PreAuthViewModel {
    /**
     * Parameters are never read, and each call resolves all three from the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreAuthViewModel = PreAuthViewModel(
        scope.get<LocalUserSource>(),
        scope.get<AuthDependencies>(),
        scope.get<FendevikFeatureFlags>()
    )
}
