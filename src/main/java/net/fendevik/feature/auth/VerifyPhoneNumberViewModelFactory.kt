/*
 * Koin definition that builds a VerifyPhoneNumberViewModel from six dependencies resolved from the
 * scope, ignoring parameters.
 */
package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VerifyPhoneNumberViewModelFactory :
    Function2<Scope, ParametersHolder, VerifyPhoneNumberViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VerifyPhoneNumberViewModel {
        return VerifyPhoneNumberViewModel(
            registerRepository = scope.get(),
            savedStateHandle = scope.get(),
            fendevikAnalytics = scope.get(),
            featureFlags = scope.get(),
            loginRepository = scope.get(),
            userRepository = scope.get()
        )
    }
}
