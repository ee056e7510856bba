/*
 * Marks RegisterViewModel's form state as loading each time it is invoked, leaving other fields
 * unchanged.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SetRegisterLoadingLambda(
    private val viewModel: RegisterViewModel
) {
    suspend operator fun invoke(emit: FlowCollector<LoginCredentials>) {
        viewModel.formState.update { state -> state.copy(isLoading = true) }
    }
}
