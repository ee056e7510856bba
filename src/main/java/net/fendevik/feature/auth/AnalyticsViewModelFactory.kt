package net.fendevik.feature.auth

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.userinfo.domain.repository.UserRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsViewModelFactory: (Scope, ParametersHolder) -> LoginViewModel2 {
    /**
     * Builds LoginViewModel2 from scope-resolved dependencies; the passed Koin parameters are
     * never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel2 =
        LoginViewModel2(scope.get<AuthDependencies>(), scope.get<UserRepository>(), scope.get<FendevikAnalytics>())
}
