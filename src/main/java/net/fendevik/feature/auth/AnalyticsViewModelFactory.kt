/*
 * Gives Koin a definition function that builds BaseLoginViewModel from the auth dependencies, user
 * repository and analytics it resolves from the scope.
 */
package net.fendevik.feature.auth

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.userinfo.domain.repository.UserRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as a function, so it can stand where Koin expects a definition lambda, and each call
 * returns a new view model.
 */
internal class AnalyticsViewModelFactory: (Scope, ParametersHolder) -> BaseLoginViewModel {
    /**
     * Builds BaseLoginViewModel from scope-resolved dependencies; the passed Koin parameters are
     * never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseLoginViewModel =
        BaseLoginViewModel(scope.get<AuthDependencies>(), scope.get<UserRepository>(), scope.get<FendevikAnalytics>())
}
