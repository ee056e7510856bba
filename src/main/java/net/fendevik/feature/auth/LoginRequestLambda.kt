/*
 * Runs one sign-in: the repository login flow feeds FetchJwtTokenLambda, then RemoteProfileLambda,
 * then LoadUserFlow, each chained with flatMapMerge, and every DomainUser that results is mapped
 * to ContactInfo for LoginEventCollector.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

@OptIn(ExperimentalCoroutinesApi::class)
internal class LoginRequestLambda(
    private val viewModel: BaseLoginViewModel,
    private val password: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // flowOn moves only the repository login flow onto ioDispatcher; the later stages run in
        // the collecting coroutine's context.
        val loginFlow = viewModel.loginRepository.loginFlow(
                viewModel.username,
                password
        ).flowOn(viewModel.loginRepository.ioDispatcher)
            .flatMapMerge { FetchJwtTokenLambda(viewModel)(it) }
            .flatMapMerge { RemoteProfileLambda(viewModel)(it) }
            .flatMapMerge { LoadUserFlow(viewModel)(it) }
            .onStart { SetLoadingStateLambda(viewModel)(this) }
            .catchError { LogoutLambda(viewModel)(this, it) }

        loginFlow.collect(UserMappingCollector(LoginEventCollector(viewModel)))
    }
}
