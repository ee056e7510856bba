/*
 * Builds a PhoneNumberViewModel for Koin by resolving a UserRepository from the given scope and
 * passing it to the constructor, making a new instance on each call.
 */
package net.fendevik.feature.more

import net.fendevik.core.userinfo.domain.repository.UserRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserViewModelFactory : (Scope, ParametersHolder) -> PhoneNumberViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberViewModel {
        val userRepository: UserRepository = scope.get()

        return PhoneNumberViewModel(userRepository = userRepository)
    }
}
