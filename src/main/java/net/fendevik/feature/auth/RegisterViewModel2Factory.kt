package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RegisterViewModel2Factory :
    Function2<Scope, ParametersHolder, RegisterViewModel2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterViewModel2 {
        // savedStateHandle is fetched from the Koin scope like the others, so that scope must
        // provide one. Parameters are not read.
        return RegisterViewModel2(
            registerRepository = scope.get(),
            savedStateHandle = scope.get(),
            fendevikAnalytics = scope.get(),
            featureFlags = scope.get(),
            loginRepository = scope.get(),
            userRepository = scope.get()
        )
    }
}
