/*
 * Keeps one error and logs it through Timber.e whenever log() runs.
 */
package net.fendevik.feature.menu

import net.fendevik.core.common.data.FendevikError

import timber.log.Timber

internal class ErrorLoggingCollector(
    private val error: FendevikError,
) {
    fun log(): Unit = Timber.e(error)
}
