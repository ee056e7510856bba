/*
 * Collects the local user source's prime expiry flow into a FlagStateCollector, handing caught
 * errors to PrimeDateErrorHandler.
 */
package net.fendevik.feature.main

import net.fendevik.core.common.extensions.catchError

class PrimeDateCheckCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.localUserSource.isPrimeDateExpired().catchError { PrimeDateErrorHandler()(this, it) }.collect(FlagStateCollector(viewModel))
}
