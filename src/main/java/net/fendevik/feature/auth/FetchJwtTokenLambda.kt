package net.fendevik.feature.auth

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Builds the login flow and runs it on the repository's IO dispatcher; the argument itself is not used.
 */
internal class FetchJwtTokenLambda(private val viewModel: BaseLoginViewModel) {
    /**
     * The token only triggers the flow; flowOn moves upstream work onto ioDispatcher.
     */
    suspend operator fun invoke(token: AuthToken) =
        flow { TokenSaveCollector(viewModel.loginRepository).collect(this) }.flowOn(viewModel.loginRepository.ioDispatcher)
}
