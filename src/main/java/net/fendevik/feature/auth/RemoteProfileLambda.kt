package net.fendevik.feature.auth

/**
 * Fetches the remote profile; the argument itself is not used.
 */
internal class RemoteProfileLambda(private val viewModel: BaseLoginViewModel) {
    /**
     * The login result only orders this call; its content is never read.
     */
    suspend operator fun invoke(result: LoginResult) = viewModel.userRepository.getRemoteProfile()
}
