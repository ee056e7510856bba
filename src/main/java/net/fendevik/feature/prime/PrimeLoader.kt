/*
 * Collects the repository's plan list on its IO dispatcher, sending errors to
 * FendevikErrorCollector and items to ActiveDetailsCollector, which gets onComplete; suspends
 * until collection ends.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

suspend fun PrimeLoader(viewModel: PrimePlanDelegate, onComplete: () -> Unit) {
    viewModel.mainRepository
        .planList().flowOn(viewModel.mainRepository.ioDispatcher)
        .catchError(FendevikErrorCollector(viewModel))
        .collect(ActiveDetailsCollector(controller = viewModel, onItemsLoaded = onComplete))
}
