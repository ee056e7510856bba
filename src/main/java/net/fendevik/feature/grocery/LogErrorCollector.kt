/*
 * Wraps one FendevikError and, on Log, reports it through Timber at error level.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

internal class LogErrorCollector(private val error: FendevikError) {

    fun Log() {

        Timber.e(error)
    }
}
