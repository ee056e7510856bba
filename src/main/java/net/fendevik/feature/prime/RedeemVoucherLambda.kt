/*
 * Runs a voucher redemption as a suspend function object. It builds a cold flow in which
 * RedeemVoucherCollector emits the repository's result on its IO dispatcher. Each emission is
 * handed to StateUpdateCollector along with onResult.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class RedeemVoucherLambda(
    private val viewModel: RedeemVoucherViewModel,
    private val voucherCode: String,
    private val onResult: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val redeemVoucherUseCase = viewModel.voucherRepository
        val dispatcher = redeemVoucherUseCase.ioDispatcher
        val receiver = flow {
            RedeemVoucherCollector(redeemVoucherUseCase, voucherCode).collectRedeemResult(this)
        }.flowOn(dispatcher).onStart {
            viewModel.uiState.update { it.copy(isLoading = true) }
        }.catchError { error ->
            viewModel.uiState.update { it.copy(isLoading = false, error = error) }
        }
        val availableSpaces = receiver
        // The flow does nothing until this collect. onStart fires first, so isLoading is set
        // before the request starts, and an error clears isLoading and stores the error.
        availableSpaces.collect(StateUpdateCollector(viewModel, onResult))
    }
}
