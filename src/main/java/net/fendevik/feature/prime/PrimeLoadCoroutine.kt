/*
 * Loads gift plans for a PrimeGiftPlansDelegate by building a fresh flow from the delegate's main
 * repository. The flow emits on the repository's IO dispatcher, is wrapped with start and error
 * handlers built from the delegate, and is collected into it.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Builds the repository flow of [PrimeGiftPlansDelegate] and collects it.
 *
 * Flow chain:
 * ```
 * flow(GiftPlanFlowMapper)
 *     .flowOn(ioDispatcher)
 *     .onStart(GiftPlansLoadingOnStart)
 *     .catchError(CatchErrorHandler)
 *     .collect(PriceItemsCollector)
 * ```
 */
internal class PrimeLoadCoroutine(
    private val viewModel: PrimeGiftPlansDelegate,
) {
    suspend operator fun invoke() {
        val deps = viewModel.mainRepository

        val dtoFlow = GiftPlanFlowMapper(deps).giftPlans()

        // flowOn comes first, so only the upstream flow moves to the IO dispatcher, while the
        // start and error handlers run in the caller's context.
        val pipeline: Flow<List<ProductInfo>> =
            dtoFlow
                .flowOn(deps.ioDispatcher)
                .onStart(GiftPlansLoadingOnStart(viewModel))
                .catchError(CatchErrorHandler(viewModel))

        pipeline.collect(PriceItemsCollector(viewModel))
    }
}
