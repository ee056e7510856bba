/*
 * Koin definition that builds a PasswordLoginViewModel from the login and user repositories,
 * analytics and feature flags, all resolved from the scope; passed parameters are unused.
 */
package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PasswordLoginViewModelFactory : Function2<Scope, ParametersHolder, PasswordLoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordLoginViewModel {
        return PasswordLoginViewModel(
            loginRepository = scope.get(),
            userRepository = scope.get(),
            fendevikAnalytics = scope.get(),
            featureFlags = scope.get(),
        )
    }

}
