/*
 * Error handler for the registration flow that records the error in RegisterViewModel's form
 * state, stops loading and clears any credentials.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class SetRegisterErrorLambda(
    private val viewModel: RegisterViewModel
) {
    suspend operator fun invoke(emit: FlowCollector<LoginCredentials>, error: FendevikError) {
        viewModel.formState.update { state -> state.copy(isLoading = false, userData = null, error = error) }
    }
}
