package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Redeems voucherCode and hands each emitted result to the view model as new state.
 */
class RedeemVoucherLambda(
    private val viewModel: RedeemVoucherViewModel,
    private val voucherCode: String,
    private val onResult: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val redeemVoucherUseCase = viewModel.redeemVoucherUseCase
        val dispatcher = redeemVoucherUseCase.dispatcher
        val receiver = redeemVoucherUseCase.redeemVoucher(
            voucherCode,
        ).flowOn(dispatcher).onStart {
            viewModel.setLoadingState(action = LoadingState.LoadingState)
        }.catchError {
            viewModel.manageError(it)
        }
        val availableSpaces = receiver
        // Collecting suspends until the flow ends, and each value goes through processState
        // together with onResult.
        availableSpaces.collect {
            viewModel.setState(action = viewModel.processState(it, onResult))
        }
    }
}
