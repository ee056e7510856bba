/*
 * Koin definition that builds a LoginViewModel from four dependencies taken from the scope; the
 * parameters holder is ignored.
 */
package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginViewModelFactory :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {

        // Each scope.get() throws if its type has no definition.
        return LoginViewModel(
            loginRepository = scope.get(),
            featureFlags = scope.get(),
            userRepository = scope.get(),
            fendevikAnalytics = scope.get(),
        )
    }
}
