/*
 * Builds a UserViewModel for Koin from the LocalUserSource and CartActionCompletedEvent resolved
 * in the scope. The parameters holder is never read.
 */
package net.fendevik.feature.home

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("TooManyFunctions")
class UserViewModelFactory : Function2<Scope, ParametersHolder, UserViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserViewModel {
        return UserViewModel(
            localUserSource = scope.get<LocalUserSource>(),
            cartActionCompletedEvent = scope.get<CartActionCompletedEvent>(),
        )
    }
}
