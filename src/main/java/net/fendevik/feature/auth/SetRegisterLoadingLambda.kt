package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SetRegisterLoadingLambda(
    private val viewModel: RegisterViewModel
) {
    /**
     * Only marks the register form as loading and emits nothing downstream.
     */
    suspend operator fun invoke(emit: FlowCollector<LoginCredentials>) {
        viewModel._formState.update { state -> state.copy(isLoading = true) }
    }
}
