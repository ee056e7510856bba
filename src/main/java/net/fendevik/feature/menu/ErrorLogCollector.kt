/*
 * Keeps the most recent FendevikError passed in, replacing any earlier one, and logs it with
 * Timber at error level.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

import timber.log.Timber

internal class ErrorLogCollector{

    private var errorMessage: FendevikError? = null

    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        errorMessage = error
        Timber.e(errorMessage)
    }
}
