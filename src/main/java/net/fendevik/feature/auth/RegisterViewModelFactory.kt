/*
 * Koin definition that builds a RegisterViewModel from the register repository, analytics and
 * feature flags resolved from the scope; parameters are unused.
 */
package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RegisterViewModelFactory :
    Function2<Scope, ParametersHolder, RegisterViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterViewModel {
        return RegisterViewModel(
            registerRepository = scope.get(),
            fendevikAnalytics = scope.get(),
            featureFlags = scope.get()
        )
    }
}
