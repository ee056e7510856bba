/*
 * Builds a per-user flow: it starts from the login repository's notification-token registration,
 * runs that on ioDispatcher, scopes it to the given user, and passes failures to EmitUserLambda
 * for that same user.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.userinfo.domain.model.DomainUser

internal class LoadUserFlow(
    private val viewModel: BaseLoginViewModel
) : suspend (DomainUser) -> Flow<DomainUser> {
    override suspend fun invoke(request: DomainUser): Flow<DomainUser> {
        return viewModel.loginRepository.run {
            registerNotificationTokenFlow()
                .flowOn(ioDispatcher)
                .userScoped(request)
                .catchError { EmitUserLambda(request)(this, it) }
        }
    }
}
